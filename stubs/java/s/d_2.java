// Stand-in for CameraX's CameraXExecutors: o is mainThreadExecutor.
package s;

import android.os.Handler;
import android.os.Looper;

public final class d_2 {
    public static w.d_2 o() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
