// Stand-in for androidx's WindowInsetsCompat.BuilderImpl29: only the no-arg constructor CompatHolder calls.
package view;

import android.view.WindowInsets;

/** Builds insets with the framework builder (API 29 and above). */
public class InsetsBuilderApi29 {

    public final WindowInsets.Builder platformBuilder;

    public InsetsBuilderApi29() {
        platformBuilder = new WindowInsets.Builder();
    }
}
