// Stand-in for androidx's AccessibilityNodeInfoCompat: CompatHolder names it only as a return type.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** Wraps a framework node. */
public class NodeInfo {

    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo p_info) {
        info = p_info;
    }
}
