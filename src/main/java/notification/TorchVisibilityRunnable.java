/*
 * Reports whether the app's notifications are enabled by asking the system NotificationManager on
 * each call.
 */
package notification;

import android.app.NotificationManager;
import android.content.Context;

public final class TorchVisibilityRunnable {
    public static boolean areNotificationsEnabled(Context context) {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
