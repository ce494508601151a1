// Stand-in for androidx's AccessibilityViewCommand: only the method CompatHolder implements.
package accessibility;

import android.view.View;

public interface ViewCommand {

    /** Performs the command on the view; true when it was handled. */
    boolean swipeDismiss(View p_view);
}
