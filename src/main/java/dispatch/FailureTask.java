/*
 * Carries an error code, a message and a kind from a CompatHolder, so that the failure can be
 * posted as a Runnable and shown later on the thread that runs it.
 */
package dispatch;

import android.widget.Toast;

import com.talreren.mrzscannerbundle.ui.MRZScannerActivity;

import app.compat.CompatHolder;

/**
 * Shows a failure reported to a CompatHolder. Kind 5: a Toast on the holder's
 * MRZScannerActivity target.
 */
public final class FailureTask implements Runnable {

    public final CompatHolder holder;
    public final int          errorCode;
    public final String       message;
    public final int          kind;

    public FailureTask(CompatHolder p_holder, int p_errorCode, String p_message, int p_kind) {
        holder = p_holder;
        errorCode = p_errorCode;
        message = p_message;
        kind = p_kind;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 5:
            // For kind 5 the holder's target must be an MRZScannerActivity, or the cast throws
            // ClassCastException.
            MRZScannerActivity activity = (MRZScannerActivity) holder.target;
            Toast.makeText(activity, "Error " + errorCode + ": " + message, Toast.LENGTH_LONG).show();
            break;
        default:
            // Any other kind throws, so adding a new kind needs a new case here.
            throw new IllegalStateException("Unknown FailureTask kind " + kind);
        }
    }
}
