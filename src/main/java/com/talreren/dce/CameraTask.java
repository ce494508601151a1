package com.talreren.dce;

/**
 * Runs one of three actions picked by taskType: 0 turns the torch off and 1 turns it on. Any other
 * value shows the torch-off image. The target must match the chosen case, or the cast throws
 * ClassCastException.
 */
public final class CameraTask implements Runnable {
    public final int taskType;
    public final Object target;

    public CameraTask(int i, Object obj) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        Object obj = this.target;
        switch (i) {
            case 0:
                CameraEnhancer.applyTorchOff((CameraEnhancer) obj);
                return;
            case 1:
                CameraEnhancer.applyTorchOn((CameraEnhancer) obj);
                return;
            default:
                CameraView.showTorchOffImage((CameraView) obj);
                return;
        }
    }
}
