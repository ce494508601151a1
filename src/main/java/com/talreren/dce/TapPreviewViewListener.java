package com.talreren.dce;

/**
 * It is used to receive a tap event triggered by the user on a {@link CameraView}.
 */
public interface TapPreviewViewListener {
    /**
     * @param x The x-coordinate of the tapped point on the preview view.
     * @param y The y-coordinate of the tapped point on the preview view.
     */
    void onTap(float x,float y);
}
