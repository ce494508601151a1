// Stand-in for CameraX's Camera2ImplConfig.createCaptureRequestOption: the option for a capture request key.
package interop;

import android.hardware.camera2.CaptureRequest;

import impl.ConfigOption;

public final class CaptureOptionFactory {
    public static ConfigOption fromKey(CaptureRequest.Key<?> key) {
        return new ConfigOption(key);
    }
}
