// Stand-in for androidx's ProfileInstallReceiver: only what CompatHolder uses (a BroadcastReceiver whose result code it sets).
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * There is no ART profile to install here, so a received broadcast is only logged.
 */
public class ProfileInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context p_context, Intent p_intent) {
        Log.d("ProfileInstaller", "Received " + (p_intent != null ? p_intent.getAction() : null));
    }
}
