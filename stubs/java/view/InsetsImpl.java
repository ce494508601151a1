// Stand-in for androidx's WindowInsetsCompat.Impl: only isConsumed(), which CompatHolder calls.
package view;

import android.view.WindowInsets;

import java.util.Objects;

/** Holds the framework insets; null means the insets were consumed. */
public class InsetsImpl {

    public final WindowInsets platformInsets;

    public InsetsImpl(WindowInsets p_insets) {
        platformInsets = p_insets;
    }

    public boolean isConsumed() {
        return platformInsets == null || platformInsets.isConsumed();
    }

    @Override
    public boolean equals(Object p_other) {
        return p_other instanceof InsetsImpl
                && Objects.equals(platformInsets, ((InsetsImpl) p_other).platformInsets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(platformInsets);
    }
}
