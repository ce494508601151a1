/*
 * Adapts camera and preview callbacks onto static CameraEnhancer methods, passing the held
 * enhancer: taps request focus at the point, pinches zoom around the gesture focus, torch toggles
 * are applied, and state values and image frames are forwarded.
 */
package com.talreren.dce;

import androidx.camera.core.ImageProxy;
import androidx.lifecycle.c0_2;

import core.CameraState;
import s.e0_2;

public final class CameraEnhancerCallbacks implements e0_2, TapPreviewViewListener, OnScaleListener, TorchButtonListener, c0_2 {
    public final CameraEnhancer enhancer;

    public CameraEnhancerCallbacks(CameraEnhancer enhancer) {
        this.enhancer = enhancer;
    }

    @Override
    public final void g() {
    }

    @Override
    public final void onTap(float x, float y) {
        CameraEnhancer.focusAtMeteringPoint(enhancer, x, y);
    }

    @Override
    public final void h(Object value) {
        // value must be a CameraState, or the cast throws ClassCastException.
        CameraEnhancer.onCameraStateEvent(enhancer, (CameraState) value);
    }

    @Override
    public final void onZoom(float scale, float x, float y) {
        // Scale and focus coordinates pass through unchanged; this class does no limiting or
        // conversion of its own.
        CameraEnhancer.zoomByScale(enhancer, scale, x, y);
    }

    @Override
    public final void onTorchToggled(boolean isTorchOn) {
        CameraEnhancer.applyTorchState(enhancer, isTorchOn);
    }

    @Override
    public final void a(ImageProxy image) {
        CameraEnhancer.forwardImageProxy(enhancer, image);
    }
}
