// Stand-in for CameraX's CameraInfo: the camera's id, lens facing and its live state, torch and zoom values.
package impl;

import androidx.lifecycle.LiveData;

import core.CameraState;
import core.CameraStateValue;
import core.ZoomState;

public final class CameraInfo {
    private final String cameraId;
    private final int lensFacing;
    public final LiveData<CameraState> state = new LiveData<>(new CameraStateValue(5));
    /**
     * Starts at 0, which is TorchState.OFF in CameraX, and no method here changes it, whereas
     * CameraX updates it when the torch is switched.
     */
    public final LiveData<Integer> torch = new LiveData<>(0);
    public final LiveData<ZoomState> zoom = new LiveData<>(new ZoomState(1f, 8f));

    public CameraInfo(String cameraId, int lensFacing) {
        this.cameraId = cameraId;
        this.lensFacing = lensFacing;
    }

    public String getCameraId() {
        return cameraId;
    }

    public int getLensFacing() {
        return lensFacing;
    }

    public LiveData<CameraState> getCameraState() {
        return state;
    }

    public LiveData<Integer> getTorchState() {
        return torch;
    }

    public LiveData<ZoomState> getZoomState() {
        return zoom;
    }
}
