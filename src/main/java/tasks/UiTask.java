package tasks;

import androidx.lifecycle.Lifecycle;

import com.talreren.dce.LifecycleOwnerHolder;

/**
 * A posted job; kind selects what runs and the types of a and b.
 * 10: a LifecycleOwnerHolder, b the Lifecycle.Event it passes on.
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
        default:
            throw new IllegalStateException("Unknown UiTask kind " + kind);
        }
    }
}
