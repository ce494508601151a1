package camera;

import android.animation.ValueAnimator;

import camerax.CameraXUtil;

/**
 * Applies each animated zoom ratio to the camera. Kind 0 is the auto zoom animation.
 */
public final class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final CameraXUtil cameraUtil;

    public ZoomUpdateListener(int kind, CameraXUtil cameraUtil) {
        this.kind = kind;
        this.cameraUtil = cameraUtil;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        cameraUtil.setZoomRatio((Float) animator.getAnimatedValue());
    }
}
