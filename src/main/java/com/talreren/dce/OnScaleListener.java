package com.talreren.dce;

/**
 *  It is used for receiving zoom operation events triggered by the user on a {@link CameraView}.
 */
public interface OnScaleListener {
    /**
     * @param factor The scale factor of the pinch gesture.
     * @param x The x-coordinate of the center point between the two fingers on the view.
     * @param y The y-coordinate of the center point between the two fingers on the view.
     */
    void onZoom(float factor,float x,float y);
}
