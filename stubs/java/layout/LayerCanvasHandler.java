// Stand-in for androidx's CoordinatorLayout.LayoutParams: only the behavior field CompatHolder reads.
package layout;

import android.view.ViewGroup;

public class LayerCanvasHandler extends ViewGroup.LayoutParams {

    /** The child's attached behavior, or null. */
    public Object behavior;

    public LayerCanvasHandler(int p_width, int p_height) {
        super(p_width, p_height);
    }

    public LayerCanvasHandler(ViewGroup.LayoutParams p_source) {
        super(p_source);
    }
}
