/*
 * Handles the item lists posted by CameraViewItemsListener. It gives every item a coordinate
 * transform built from the view's rotated-buffer-to-preview matrix, then asks the layer canvas to
 * redraw.
 */
package com.talreren.dce;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import camera.CoordinateTransform;

public final class LayerDrawingHandler extends Handler {
    public final CameraView view;

    public LayerDrawingHandler(CameraView cameraView, Looper looper) {
        super(looper);
        this.view = cameraView;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.view.mLayerCanvas != null) {
            CopyOnWriteArrayList<DrawingItem> items = (CopyOnWriteArrayList) message.obj;
            if (items != null && !items.isEmpty()) {
                Matrix roatedBufferToPreviewTransformMatrix = this.view.getRoatedBufferToPreviewTransformMatrix();
                // With no matrix yet, the items keep their old transform and no redraw is
                // requested.
                if (roatedBufferToPreviewTransformMatrix == null) {
                    return;
                }
                CoordinateTransform coordinateTransform = new CoordinateTransform(roatedBufferToPreviewTransformMatrix);
                Iterator<DrawingItem> it = items.iterator();
                while (it.hasNext()) {
                    it.next().setTransform(coordinateTransform);
                }
            }
            // This also runs for an empty or null list, so the canvas is redrawn even when no
            // items remain.
            this.view.mLayerCanvas.postInvalidate();
        }
    }
}
