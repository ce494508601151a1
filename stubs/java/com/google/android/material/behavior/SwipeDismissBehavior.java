// Stand-in for material's SwipeDismissBehavior: only the members CompatHolder uses.
package com.google.android.material.behavior;

import android.view.View;

/**
 * Swipe-to-dismiss settings of a view.
 */
public class SwipeDismissBehavior<V extends View> {

    /** Fraction of the width where fading starts (alphaStartSwipeDistance). */
    public float f;
    /** Fraction of the width where the view is fully faded (alphaEndSwipeDistance). */
    public float g_3;
    /** Swipe direction: 0 start to end, 1 end to start, 2 either. */
    public int   d;

    /** Whether the view may be swiped away; every view may. */
    public boolean s(View p_view) {
        return true;
    }
}
