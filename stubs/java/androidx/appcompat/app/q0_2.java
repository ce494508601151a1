// Stand-in for CameraX's camera2 interop CaptureRequestOptions; b is its option config.
package androidx.appcompat.app;

import impl.Camera2ConfigBuilder;

public final class q0_2 {
    public final Camera2ConfigBuilder b;

    public q0_2(Camera2ConfigBuilder config) {
        b = config;
    }
}
