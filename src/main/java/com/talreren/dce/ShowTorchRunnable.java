/*
 * When run, makes the held camera view's torch button visible through setTorchButtonVisible.
 */
package com.talreren.dce;

public final class ShowTorchRunnable implements Runnable {
    public final CameraView view;

    public ShowTorchRunnable(CameraView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setTorchButtonVisible(true);
    }
}
