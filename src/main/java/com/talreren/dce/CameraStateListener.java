package com.talreren.dce;

public interface CameraStateListener {
    /**
     * @param state the camera state, as CameraEnhancer.getCameraState returns it
     */
    void onCameraStateChanged(int state);
}
