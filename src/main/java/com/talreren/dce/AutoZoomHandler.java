package com.talreren.dce;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Range;
import android.util.Size;

import camera.ZoomUpdateListener;
import camerax.AutoZoomUtil;
import camerax.CameraXUtil;

public final class AutoZoomHandler extends Handler {
    public final CameraEnhancer enhancer;

    // Zooms towards the region carried by the message, or ends a running zoom animation.
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        CameraEnhancer cameraEnhancer = this.enhancer;
        // Does nothing while the enhancer reports a nonzero error code.
        if (CameraEnhancer.getErrorCode(cameraEnhancer) == 0) {
            // With auto zoom off, a zoom still in progress is ended at once.
            if (!CameraEnhancer.isAutoZoomEnabled(cameraEnhancer)) {
                Animator animator = CameraEnhancer.getAutoZoomUtil(cameraEnhancer).animator;
                if (animator != null && animator.isRunning()) {
                    animator.end();
                    return;
                }
            } else {
                Rect rect = (Rect) message.obj;
                if (rect != null) {
                    int width = rect.width();
                    int height = rect.height();
                    // An empty region means the target was lost. The time is recorded so that no
                    // new zoom starts within 1000 ms.
                    if (height == 0 && width == 0) {
                        AutoZoomUtil autoZoomUtil = CameraEnhancer.getAutoZoomUtil(cameraEnhancer);
                        autoZoomUtil.targetLost = true;
                        autoZoomUtil.lastLostTime = System.currentTimeMillis();
                        Animator animator = CameraEnhancer.getAutoZoomUtil(cameraEnhancer).animator;
                        if (animator != null && animator.isRunning()) {
                            animator.end();
                            return;
                        }
                    } else if (width >= 10 && height >= 10) {
                        AutoZoomUtil autoZoomUtil2 = CameraEnhancer.getAutoZoomUtil(cameraEnhancer);
                        RectF rectF = new RectF(rect);
                        ValueAnimator valueAnimator2 = autoZoomUtil2.animator;
                        // A target found again during a running zoom only clears the lost flag and
                        // starts nothing new.
                        if (valueAnimator2 != null && valueAnimator2.isRunning() && autoZoomUtil2.targetLost) {
                            autoZoomUtil2.targetLost = false;
                        } else {
                            CameraXUtil cameraXUtil2 = autoZoomUtil2.cameraUtil;
                            Size size = cameraXUtil2.previewSize;
                            Range range = autoZoomUtil2.triggerRange;
                            // The range is a fraction of the preview, applied to both axes.
                            // Example: [0.25, 0.75] on 1280x720 gives (320, 180, 960, 540). A zoom
                            // starts only when the region lies wholly inside.
                            RectF triggerRect = new RectF((Float) range.getLower() * size.getWidth(), (Float) range.getLower() * size.getHeight(), (Float) range.getUpper() * size.getWidth(), (Float) range.getUpper() * size.getHeight());
                            if (triggerRect.contains(rectF)) {
                                Range range2 = autoZoomUtil2.targetRange;
                                RectF rectF2 = new RectF((Float) range2.getLower() * size.getWidth(), (Float) range2.getLower() * size.getHeight(), (Float) range2.getUpper() * size.getWidth(), (Float) range2.getUpper() * size.getHeight());
                                float width5 = size.getWidth() / 2.0f;
                                float height6 = size.getHeight() / 2.0f;
                                // Scale needed for each edge of the region to reach the target rectangle.
                                float f2 = rectF.left;
                                // How far the left edge can grow about the centre before it meets
                                // the target edge. Edges on the far side of the centre give
                                // infinity and never limit the result. Example: centre 640, target
                                // left 128, region left 480 gives (640-128)/(640-480) = 3.2.
                                float f3 = f2 < width5 ? (width5 - rectF2.left) / (width5 - f2) : Float.POSITIVE_INFINITY;
                                float f4 = rectF.top;
                                float f5 = f4 < height6 ? (height6 - rectF2.top) / (height6 - f4) : Float.POSITIVE_INFINITY;
                                float f6 = rectF.right;
                                float f7 = f6 > width5 ? (rectF2.right - width5) / (f6 - width5) : Float.POSITIVE_INFINITY;
                                float f8 = rectF.bottom;
                                float f9 = f8 > height6 ? (rectF2.bottom - height6) / (f8 - height6) : Float.POSITIVE_INFINITY;
                                // The smallest factor keeps every edge of the region inside the
                                // target rectangle.
                                float min = Math.min(Math.min(f3, f5), Math.min(f7, f9));
                                ValueAnimator valueAnimator3 = autoZoomUtil2.animator;
                                if ((valueAnimator3 == null || !valueAnimator3.isRunning()) && System.currentTimeMillis() - autoZoomUtil2.lastLostTime >= 1000L) {
                                    float f10 = cameraXUtil2.zoomRatio;
                                    // Caps the new ratio at the camera maximum, then clamps it into
                                    // range, so a zoom already outside range is brought back to it.
                                    float min2 = Math.min(min * f10, cameraXUtil2.getMaxZoomRatio());
                                    Range<Float> range3 = autoZoomUtil2.range;
                                    float targetZoom = range3.clamp(min2);
                                    autoZoomUtil2.animator = ValueAnimator.ofFloat(f10, targetZoom);
                                    // Allows 400 ms per multiple of the zoom ratio, capped at 800
                                    // ms. Example: 1.0 to 1.5 takes 600 ms, and 1.0 to 3.0 takes
                                    // 800 ms.
                                    autoZoomUtil2.animator.setDuration(Math.min((long) (targetZoom / f10 * 400.0f), 800L));
                                    autoZoomUtil2.animator.addUpdateListener(new ZoomUpdateListener(0, cameraXUtil2));
                                    autoZoomUtil2.animator.start();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public AutoZoomHandler(CameraEnhancer cameraEnhancer, Looper looper) {
        super(looper);
        this.enhancer = cameraEnhancer;
    }
}
