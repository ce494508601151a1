// Stand-in for androidx's WindowInsetsControllerCompat.Impl20: only the constructor CompatHolder calls.
package view;

import android.view.View;

/** Below API 30 insets are controlled through the view itself. */
public class InsetsControllerLegacy {

    public final View view;

    public InsetsControllerLegacy(View p_view) {
        view = p_view;
    }
}
