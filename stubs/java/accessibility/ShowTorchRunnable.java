// Stand-in for androidx's AccessibilityNodeProviderCompat API 26 provider (not com.talreren.dce.ShowTorchRunnable): only the constructor CompatHolder calls.
package accessibility;

import app.compat.CompatHolder;

/** The API 26 provider; it answers the same calls as the older one. */
public class ShowTorchRunnable extends TorchVisibilityRunnable {

    public ShowTorchRunnable(CompatHolder p_holder) {
        super(p_holder);
    }
}
