// Stand-in for CameraX's CameraXExecutors.
package core;

import java.util.concurrent.Executor;

public final class CameraExecutors {
    public static Executor mainThreadExecutor() {
        return s.d_2.o();
    }
}
