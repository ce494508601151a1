/*
 * Forwards changes to a CameraView's drawing items to its layer handler as a message carrying the
 * whole item list, so the redraw runs on that handler's thread; the remove flag and layer id are
 * not used.
 */
package com.talreren.dce;

import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraViewItemsListener implements DrawingListener {
    public final CameraView view;

    public CameraViewItemsListener(CameraView cameraView) {
        this.view = cameraView;
    }

    @Override
    public final void onItemsChanged(CopyOnWriteArrayList items, boolean isRemove, int layerId) {
        CameraView cameraView = this.view;
        // Without a layer canvas there is nothing to redraw, so the change is dropped.
        if (cameraView.mLayerCanvas != null) {
            Message message = CameraView.getLayerHandler(cameraView).obtainMessage();
            message.obj = items;
            CameraView.getLayerHandler(this.view).sendMessage(message);
        }
    }
}
