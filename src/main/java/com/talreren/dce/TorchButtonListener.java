/*
 * Callback told the torch state that results from a torch button toggle.
 */
package com.talreren.dce;

public interface TorchButtonListener {
    void onTorchToggled(boolean isTorchOn);
}
