/*
 * Drives automatic zoom towards a detected region, one message at a time, on the thread of the
 * looper it is given. Each message carries a Rect: a 0×0 rect marks the target as lost, and a
 * large enough rect inside the trigger area starts a zoom animation. The zoom factor is the scale
 * that pushes the region's edges out to the target area. The lost flag, last-loss time and current
 * animator live in the enhancer's AutoZoomUtil and are shared with the rest of the enhancer.
 */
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
    /**
     * Supplies the error code, the auto-zoom flag and the shared AutoZoomUtil state, which are
     * read again on each message.
     */
    public final CameraEnhancer enhancer;

    // Zooms towards the region carried by the message, or ends a running zoom animation.
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        CameraEnhancer cameraEnhancer = this.enhancer;
        // Any non-zero error code makes the message do nothing.
        if (CameraEnhancer.getErrorCode(cameraEnhancer) == 0) {
            // With auto-zoom off, the only work left is stopping a zoom that is still animating.
            if (!CameraEnhancer.isAutoZoomEnabled(cameraEnhancer)) {
                Animator animator = CameraEnhancer.getAutoZoomUtil(cameraEnhancer).animator;
                if (animator != null && animator.isRunning()) {
                    animator.end();
                    return;
                }
            } else {
                // The message must carry a Rect in preview coordinates, or null, which is ignored.
                Rect rect = (Rect) message.obj;
                if (rect != null) {
                    int width = rect.width();
                    int height = rect.height();
                    // A 0×0 rect means the target was lost: the loss time is recorded, which holds
                    // off new zooms for 1000 ms, and any running zoom is ended where it stands. A
                    // rect with one side zero, or either side below 10, matches neither branch and
                    // is ignored.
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
                        AutoZoomUtil autoZoomUtil = CameraEnhancer.getAutoZoomUtil(cameraEnhancer);
                        RectF region = new RectF(rect);
                        ValueAnimator animator = autoZoomUtil.animator;
                        // A target found again while a zoom is still animating only clears the
                        // lost flag, and the animation keeps running.
                        if (animator != null && animator.isRunning() && autoZoomUtil.targetLost) {
                            autoZoomUtil.targetLost = false;
                        } else {
                            CameraXUtil cameraXUtil = autoZoomUtil.cameraUtil;
                            Size size = cameraXUtil.previewSize;
                            Range<Float> range = autoZoomUtil.triggerRange;
                            // The trigger rectangle uses the same lower and upper fractions on
                            // both axes, and zooming is considered only when the whole region lies
                            // inside it.
                            RectF triggerRect = new RectF(range.getLower() * size.getWidth(), range.getLower() * size.getHeight(), range.getUpper() * size.getWidth(), range.getUpper() * size.getHeight());
                            if (triggerRect.contains(region)) {
                                Range<Float> targetRange = autoZoomUtil.targetRange;
                                RectF targetRect = new RectF(targetRange.getLower() * size.getWidth(), targetRange.getLower() * size.getHeight(), targetRange.getUpper() * size.getWidth(), targetRange.getUpper() * size.getHeight());
                                float centreX = size.getWidth() / 2.0f;
                                float centreY = size.getHeight() / 2.0f;
                                // Scale needed for each edge of the region to reach the target rectangle.
                                float left = region.left;
                                // Example: preview 1000×800, target fractions 0.1 to 0.9 giving
                                // (100, 80, 900, 720), region (400, 350, 600, 450). Left and right
                                // give 400/100 = 4, top and bottom give 320/50 = 6.4, so the scale
                                // is 4. An edge on the far side of the centre gives infinity and
                                // never limits the scale.
                                float leftScale = left < centreX ? (centreX - targetRect.left) / (centreX - left) : Float.POSITIVE_INFINITY;
                                float top = region.top;
                                float topScale = top < centreY ? (centreY - targetRect.top) / (centreY - top) : Float.POSITIVE_INFINITY;
                                float right = region.right;
                                float rightScale = right > centreX ? (targetRect.right - centreX) / (right - centreX) : Float.POSITIVE_INFINITY;
                                float bottom = region.bottom;
                                float bottomScale = bottom > centreY ? (targetRect.bottom - centreY) / (bottom - centreY) : Float.POSITIVE_INFINITY;
                                float scale = Math.min(Math.min(leftScale, topScale), Math.min(rightScale, bottomScale));
                                ValueAnimator currentAnimator = autoZoomUtil.animator;
                                // Only one zoom animates at a time, and none starts within 1000 ms
                                // of a target loss.
                                if ((currentAnimator == null || !currentAnimator.isRunning()) && System.currentTimeMillis() - autoZoomUtil.lastLostTime >= 1000L) {
                                    float zoomRatio = cameraXUtil.zoomRatio;
                                    // Caps the new ratio at the camera maximum, then clamps it into
                                    // range, so a zoom already outside range is brought back to it.
                                    float cappedZoom = Math.min(scale * zoomRatio, cameraXUtil.getMaxZoomRatio());
                                    float targetZoom = autoZoomUtil.range.clamp(cappedZoom);
                                    autoZoomUtil.animator = ValueAnimator.ofFloat(zoomRatio, targetZoom);
                                    // Duration is 400 ms times the ratio of new to current zoom,
                                    // capped at 800 ms. From 2.0 to 3.0 it is 600 ms, and from 1.0
                                    // to 4.0 it is 800 ms.
                                    autoZoomUtil.animator.setDuration(Math.min((long) (targetZoom / zoomRatio * 400.0f), 800L));
                                    autoZoomUtil.animator.addUpdateListener(new ZoomUpdateListener(0, cameraXUtil));
                                    autoZoomUtil.animator.start();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Messages are handled on the thread of the given looper.
     */
    public AutoZoomHandler(CameraEnhancer cameraEnhancer, Looper looper) {
        super(looper);
        this.enhancer = cameraEnhancer;
    }
}
