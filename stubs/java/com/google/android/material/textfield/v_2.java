// Stand-in for material's password-toggle end-icon delegate: only the members ActionClickListener uses.
package com.google.android.material.textfield;

import android.widget.EditText;

public class v_2 {

    /** The password field whose masking the icon toggles. */
    public EditText f;

    /** Refreshes the field's drawable state after the masking changed, so the icon follows it. */
    public void q() {
        if (f != null) {
            f.refreshDrawableState();
        }
    }
}
