// Stand-in for androidx's ViewCompat: only the members CompatHolder uses.
package view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewHelper {

    /** Per-view helper state, dropped with the view (ViewCompat's animator map). */
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewHelper() {
    }

    /** Moves the view horizontally by p_offset pixels without a new layout pass. */
    public static void offsetHorizontally(View p_view, int p_offset) {
        if (p_offset != 0) {
            p_view.offsetLeftAndRight(p_offset);
        }
    }
}
