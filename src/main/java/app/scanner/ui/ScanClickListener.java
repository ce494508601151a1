/*
 * Handles two scan-screen buttons: kind 0 closes the activity, and any other kind flips the beep
 * setting, applies it and saves it.
 */
package app.scanner.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.talreren.mrzscanner.ScanActivity;

public final class ScanClickListener implements View.OnClickListener {

    public final int          kind;
    public final ScanActivity activity;

    public ScanClickListener(ScanActivity p_activity, int p_kind) {
        kind = p_kind;
        activity = p_activity;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
        default:
            // The field is flipped first, and that new value is both passed to setBeep and stored
            // under status in the beep preferences; apply() writes asynchronously.
            activity.setBeep(activity.beepEnabled = !activity.beepEnabled);
            SharedPreferences.Editor prefEditor
                    = activity.getSharedPreferences("beep", Context.MODE_PRIVATE).edit();
            prefEditor.putBoolean("status", activity.beepEnabled);
            prefEditor.apply();
            break;
        case 0: activity.finish();
        }
    }

}
