// Stand-in for CameraX's Camera2CameraControl: hands capture request options to the camera device.
package control;

import androidx.appcompat.app.q0_2;

import core.CameraControl;

public final class Camera2CameraControl {
    private final CameraControl control;

    private Camera2CameraControl(CameraControl control) {
        this.control = control;
    }

    public static Camera2CameraControl getInstance(CameraControl control) {
        return new Camera2CameraControl(control);
    }

    public void setCaptureRequestOptions(q0_2 options) {
        control.captureRequest.putAll(options.b.options);
    }
}
