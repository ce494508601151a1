/*
 * Passes each pinch step's scale factor and focus point from the preview to its OnScaleListener,
 * when one is set.
 */
package com.talreren.dce;

import android.view.ScaleGestureDetector;

public final class PreviewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CameraView view;

    public PreviewScaleListener(CameraView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        OnScaleListener onScaleListener = CameraView.getOnScaleListener(view);
        if(onScaleListener != null)
        {
            // The factor is relative to the previous scale event, not the gesture start: 1.05
            // means 5% more spread since then.
            float zoomScale = detector.getScaleFactor();
            onScaleListener.onZoom(zoomScale,detector.getFocusX(),detector.getFocusY());
        }
        return true;
    }
}
