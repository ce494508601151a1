// Stand-in for CameraX's CaptureRequestOptions.Builder.
package interop;

import android.hardware.camera2.CaptureRequest;

import androidx.appcompat.app.q0_2;

import impl.Camera2ConfigBuilder;

public final class CaptureRequestBuilder {
    private final Camera2ConfigBuilder config = new Camera2ConfigBuilder();

    /**
     * The argument is ignored; CameraX's CaptureRequestOptions.Builder constructor takes none.
     */
    public CaptureRequestBuilder(int unused) {
    }

    public <T> CaptureRequestBuilder set(CaptureRequest.Key<T> key, T value) {
        config.options.put(key, value);
        return this;
    }

    public q0_2 build() {
        return new q0_2(config);
    }
}
