// Stand-in for CameraX's UseCase: the camera it is bound to, its frame size and target rotation.
package androidx.camera.core;

import android.util.Size;

import core.Camera;

public abstract class UseCase {
    public volatile Camera camera;
    public volatile Size targetResolution;
    public volatile Size attachedSize;
    public volatile int targetRotation;

    public void setTargetResolution(Size size) {
        targetResolution = size;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    public Size getAttachedSurfaceResolution() {
        return attachedSize;
    }
}
