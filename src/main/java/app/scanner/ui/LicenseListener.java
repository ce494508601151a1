/*
 * Handles two scan-screen events for a ScanActivity: a failed license check is posted to the UI
 * thread, and a scan-type choice switches the activity's template and restarts capture with it.
 */
package app.scanner.ui;

import android.widget.Toast;

import com.talreren.license.LicenseVerificationListener;
import com.talreren.mrzscanner.ScanActivity;

import app.compat.CompatHolder;

import tasks.UiTask;

public final class LicenseListener implements LicenseVerificationListener, ScanTypeListener {

    public final ScanActivity activity;

    public LicenseListener(ScanActivity p_activity) {
        activity = p_activity;
    }

    @Override
    public final void onLicenseVerified(boolean isSuccess, final Exception error) {
        if (!isSuccess) {
            activity.runOnUiThread(new UiTask(12, activity, error));
            error.printStackTrace();
        }
    }

    @Override
    public final void switchScanType(int index) {
        if (index == 0) { // ID
            if ("ReadId".equals(activity.templateName)) {
                return;
            }
            activity.templateName = "ReadId";
        } else if (index == 1) { // Passport
            if ("ReadPassport".equals(activity.templateName)) {
                return;
            }
            activity.templateName = "ReadPassport";
        } else if (index == 2) { // ID & Passport
            if ("ReadPassportAndId".equals(activity.templateName)) {
                return;
            }
            activity.templateName = "ReadPassportAndId";
        } else {
            return;
        }
        Toast.makeText(activity, "Switched to the " + (index == 0 ?
                "ID" : index == 1 ? "Passport" : index == 2 ? "ID & Passport" : "") + " Scanner!",
                       Toast.LENGTH_SHORT).show();
        // Capture is stopped before restarting with the new template; the kind 18 CompatHolder
        // routes failures back to this activity's UI thread.
        activity.captureRouter.stopCapturing();
        activity.captureRouter.startCapturing(activity.templateName, new CompatHolder(18, activity));
    }

}
