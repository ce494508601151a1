package com.talreren.dce;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * One listener class for three touch paths chosen by touchType. Any value other than 0 or 1 goes
 * to the ImageEditorView path.
 */
public final class TouchListenerDispatcher implements View.OnTouchListener {
    public final int touchType;
    public final Object host;
    public final Object listener;

    public TouchListenerDispatcher(int i, Object obj, Object obj2) {
        this.touchType = i;
        this.host = obj;
        this.listener = obj2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.touchType;
        Object obj = this.listener;
        Object obj2 = this.host;
        switch (i) {
            case 0:
                // For type 0, the host is the GestureDetector and the listener is the
                // ScaleGestureDetector.
                return CameraView.handlePreviewTouch((GestureDetector) obj2, (ScaleGestureDetector) obj, view, motionEvent);
            case 1:
                return CameraView.dispatchDrawingItemClick((CameraView) obj2, (DrawingItemClickListener) obj, view, motionEvent);
            default:
                return ImageEditorView.dispatchDrawingItemTouch((ImageEditorView) obj2, (DrawingItemClickListener) obj, view, motionEvent);
        }
    }
}
