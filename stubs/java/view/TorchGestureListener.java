// Stand-in for androidx's OnApplyWindowInsetsListener (not com.talreren.dce.TorchGestureListener): only the method CompatHolder implements.
package view;

import android.view.View;

public interface TorchGestureListener {

    /** Returns the insets left for the view's children. */
    InsetsWrapper onApplyWindowInsets(View p_view, InsetsWrapper p_insets);
}
