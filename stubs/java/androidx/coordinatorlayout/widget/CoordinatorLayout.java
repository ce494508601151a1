// Stand-in for androidx's CoordinatorLayout: only the members CompatHolder's insets listener uses.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import layout.LayerCanvasHandler;
import view.InsetsWrapper;

/**
 * A view group whose children carry LayerCanvasHandler params. Children are placed at the top
 * left with their measured size.
 */
public class CoordinatorLayout extends ViewGroup {

    /** Last insets applied (mLastInsets). */
    public InsetsWrapper a0;
    /** Whether a status bar background is drawn (there is a top inset). */
    public boolean       b0;

    public CoordinatorLayout(Context p_context) {
        super(p_context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0, n = getChildCount(); i < n; ++i) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    // CompatHolder casts each child's params to LayerCanvasHandler, so children get those.
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p_params) {
        return p_params instanceof LayerCanvasHandler;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayerCanvasHandler(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p_params) {
        return new LayerCanvasHandler(p_params);
    }
}
