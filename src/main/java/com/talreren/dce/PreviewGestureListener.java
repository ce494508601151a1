/*
 * Turns single taps on the camera preview into onTap calls on the view's TapPreviewViewListener,
 * if one is set, with coordinates in the preview's own space.
 */
package com.talreren.dce;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CameraView view;

    public PreviewGestureListener(CameraView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Claiming the down event is what lets the detector go on to report the tap-up.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {

        TapPreviewViewListener tapPreviewViewListener = CameraView.getTapPreviewViewListener(view);
        if(tapPreviewViewListener != null)
        {
            tapPreviewViewListener.onTap(e.getX(),e.getY());
        }
        return false;
    }
}
