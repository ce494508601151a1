package notification;

import android.content.Context;

/**
 * Holds the context the notification checks use.
 */
public final class ShowTorchRunnable {
    public final Context activity;

    public ShowTorchRunnable(Context context) {
        activity = context;
    }
}
