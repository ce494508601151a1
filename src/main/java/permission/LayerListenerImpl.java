package permission;

import android.app.Activity;

public final class LayerListenerImpl {
    /**
     * Asks the user for the permissions, with request code 0.
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }
}
