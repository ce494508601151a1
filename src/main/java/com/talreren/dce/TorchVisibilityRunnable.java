/*
 * When run, shows or hides the camera view's torch button by the stored flag.
 */
package com.talreren.dce;

import android.view.View;

public final class TorchVisibilityRunnable implements Runnable {
    public final CameraView cameraView;
    public final boolean visible;

    public TorchVisibilityRunnable(CameraView cameraView, boolean visible) {
        this.cameraView = cameraView;
        this.visible = visible;
    }

    @Override
    public final void run() {
        if (visible) {
            cameraView.btnTorch.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's layout space, so nearby views do not shift when it
            // hides.
            cameraView.btnTorch.setVisibility(View.INVISIBLE);
        }
    }
}
