/*
 * Work posted for the scan screen: kind 1 clears the status text, and any other kind redraws from
 * the activity's viewState.
 */
package app.scanner.ui;

import com.talreren.mrzscanner.ScanActivity;

public final class ScanRunnable implements java.lang.Runnable{

    public final ScanActivity activity;
    public final int          kind;

    public ScanRunnable(ScanActivity p_activity, int p_kind) {
        kind = p_kind;
        activity = p_activity;
    }

    @Override
    public final void run() {
        switch (kind) {
        // viewState is read when run executes, not when the runnable is created.
        case 0: activity.updateView(activity.viewState);     break;
        case 1: activity.statusText.setText("");     break;
        default: activity.updateView(activity.viewState);
        }
    }
}
