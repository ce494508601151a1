// Stand-in for androidx's ProfileInstaller diagnostics (LOG_DIAGNOSTICS): only the logCallback CompatHolder calls.
package installer;

import android.util.Log;

import profile.ProfileCallback;

public final class InstallDiagnostics {

    /** Writes each diagnostic and result to logcat under "ProfileInstaller". */
    public static final ProfileCallback logCallback = new ProfileCallback() {
        @Override
        public void onProfileCompressed() {
            Log.d("ProfileInstaller", "Profile is compressed");
        }

        @Override
        public void onReceiveResult(int p_resultCode, Object p_resultData) {
            Log.d("ProfileInstaller", "Result code " + p_resultCode
                    + (p_resultData != null ? ": " + p_resultData : ""));
        }
    };

    private InstallDiagnostics() {
    }
}
