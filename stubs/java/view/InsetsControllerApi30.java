// Stand-in for androidx's WindowInsetsControllerCompat.Impl30: only the constructors CompatHolder calls.
package view;

import android.view.View;
import android.view.WindowInsetsController;

/** Wraps the framework controller (API 30 and above). */
public class InsetsControllerApi30 {

    /** Null while the view is not attached to a window. */
    public final WindowInsetsController controller;

    public InsetsControllerApi30(View p_view) {
        controller = p_view.getWindowInsetsController();
    }

    public InsetsControllerApi30(WindowInsetsController p_controller) {
        controller = p_controller;
    }
}
