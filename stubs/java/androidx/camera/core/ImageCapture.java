// Stand-in for CameraX's ImageCapture use case: the photo is the camera's current frame.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        ImageProxy photo = camera.frame(this);
        executor.execute(() -> callback.onCaptureSuccess(photo));
    }

    public abstract static class OnImageCapturedCallback {
        public abstract void onCaptureSuccess(ImageProxy image);
    }
}
