package tasks;

import androidx.lifecycle.Lifecycle;

import com.talreren.dce.LifecycleOwnerHolder;
import com.talreren.mrzscanner.ScanActivity;

import app.compat.CompatHolder;

/**
 * A posted job; kind selects what runs and the types of a and b.
 * 10: a LifecycleOwnerHolder, b the Lifecycle.Event it passes on.
 * 12: a the ScanActivity, b the Exception of the failed licence check.
 * 13: a a CompatHolder whose target is the ScanActivity, b the capture-start failure message.
 */
public final class UiTask implements Runnable {

    public final int    kind;
    public final Object a;
    public final Object b;

    public UiTask(int p_kind, Object p_a, Object p_b) {
        kind = p_kind;
        a = p_a;
        b = p_b;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 10:
            ((LifecycleOwnerHolder) a).addObserverDirectly((Lifecycle.Event) b);
            break;
        case 12:
            showStatus((ScanActivity) a, "License initialization failed: " + ((Exception) b).getMessage());
            break;
        case 13:
            showStatus((ScanActivity) ((CompatHolder) a).target, (String) b);
            break;
        default:
            throw new IllegalStateException("Unknown UiTask kind " + kind);
        }
    }

    private static void showStatus(ScanActivity p_activity, String p_text) {
        p_activity.statusText.setText(p_text);
    }
}
