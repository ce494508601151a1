package util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, under both names its users know it by.
 */
public final class UiHandler {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;
}
