// Stand-in for androidx's AccessibilityNodeProviderCompat framework provider (below API 26; not com.talreren.dce.TorchVisibilityRunnable): only the constructor CompatHolder calls.
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.compat.CompatHolder;

/**
 * A framework node provider that asks the holder for nodes and actions.
 */
public class TorchVisibilityRunnable extends AccessibilityNodeProvider {

    public final CompatHolder holder;

    public TorchVisibilityRunnable(CompatHolder p_holder) {
        holder = p_holder;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int p_virtualViewId) {
        return unwrap(holder.getPrimaryOption(p_virtualViewId));
    }

    @Override
    public AccessibilityNodeInfo findFocus(int p_focus) {
        return unwrap(holder.getSecondaryOption(p_focus));
    }

    @Override
    public boolean performAction(int p_virtualViewId, int p_action, Bundle p_arguments) {
        return holder.performAction(p_virtualViewId, p_action, p_arguments);
    }

    private static AccessibilityNodeInfo unwrap(NodeInfo p_node) {
        return p_node != null ? p_node.info : null;
    }
}
