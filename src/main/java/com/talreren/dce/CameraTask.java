/*
 * Runnable for one deferred action chosen by taskType: 0 turns the torch off and 1 turns it on for
 * a CameraEnhancer target, and any other value shows the torch-off image on a CameraView target.
 * The target must be of the type its task expects, or the cast in run fails.
 */
package com.talreren.dce;

public final class CameraTask implements Runnable {
    public final int taskType;
    public final Object target;

    public CameraTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                CameraEnhancer.applyTorchOff((CameraEnhancer) this.target);
                return;
            case 1:
                CameraEnhancer.applyTorchOn((CameraEnhancer) this.target);
                return;
            default:
                CameraView.showTorchOffImage((CameraView) this.target);
                return;
        }
    }
}
