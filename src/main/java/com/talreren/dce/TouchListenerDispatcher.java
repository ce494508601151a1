/*
 * Touch listener that sends each event to one of three static handlers chosen by touchType. 0 goes
 * to preview touch handling with a gesture detector and a scale detector, 1 to drawing-item clicks
 * on a CameraView, and any other value to drawing-item touches on an ImageEditorView. host and
 * listener must be the types that touchType expects, or the casts fail; the handler's result is
 * returned as whether the event was consumed.
 */
package com.talreren.dce;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class TouchListenerDispatcher implements View.OnTouchListener {
    public final int touchType;
    public final Object host;
    public final Object listener;

    public TouchListenerDispatcher(int touchType, Object host, Object listener) {
        this.touchType = touchType;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.touchType) {
            case 0:
                return CameraView.handlePreviewTouch((GestureDetector) this.host, (ScaleGestureDetector) this.listener, view, motionEvent);
            case 1:
                return CameraView.dispatchDrawingItemClick((CameraView) this.host, (DrawingItemClickListener) this.listener, view, motionEvent);
            default:
                return ImageEditorView.dispatchDrawingItemTouch((ImageEditorView) this.host, (DrawingItemClickListener) this.listener, view, motionEvent);
        }
    }
}
