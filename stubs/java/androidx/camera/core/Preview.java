// Stand-in for CameraX's Preview use case: tells its surface provider of each frame (no pixels are rendered).
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {
    public volatile SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    public interface SurfaceProvider {
        /**
         * @param sensorSize the size of the sensor image the frame shows
         */
        void onFrame(Size sensorSize, long timestampNs);
    }
}
