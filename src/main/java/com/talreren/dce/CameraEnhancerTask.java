/*
 * Wraps one deferred CameraEnhancer call as a Runnable, carrying the enhancer, an integer argument
 * and a mode that picks which call is made.
 */
package com.talreren.dce;

public final class CameraEnhancerTask implements Runnable {

    public final int mode;

    public final CameraEnhancer enhancer;

    public final int value;

    public CameraEnhancerTask(CameraEnhancer enhancer, int value, int mode) {
        this.mode = mode;
        this.enhancer = enhancer;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only mode 0 binds preview rotation; every other mode, not just 1, selects a camera by
        // index.
        switch (mode){
            case 0:
                CameraEnhancer.bindPreviewRotation(this.enhancer, this.value);
                break;
            default:
                CameraEnhancer.selectCameraByIndex(this.enhancer, this.value);
                break;
        }
    }
}
