// Stand-in for androidx's WindowInsetsCompat: only the members CompatHolder uses (impl, getTopInset, equality).
package view;

import android.graphics.Insets;
import android.view.WindowInsets;

/** Wraps framework insets; two wrappers are equal when their framework insets are. */
public class InsetsWrapper {

    public final InsetsImpl impl;

    public InsetsWrapper(WindowInsets p_insets) {
        impl = new InsetsImpl(p_insets);
    }

    /** Top system-bar inset in pixels; 0 once consumed. */
    public int getTopInset() {
        if (impl.isConsumed()) {
            return 0;
        }
        Insets bars = impl.platformInsets.getInsets(WindowInsets.Type.systemBars());
        return bars.top;
    }

    @Override
    public boolean equals(Object p_other) {
        return p_other instanceof InsetsWrapper && impl.equals(((InsetsWrapper) p_other).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
