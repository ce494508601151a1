// Stand-in for material's dropdown end-icon delegate: only u(), which ActionClickListener calls.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class k_2 {

    /** The field whose dropdown the icon opens and closes. */
    public AutoCompleteTextView dropdown;

    /** Opens the dropdown when it is closed, closes it when it is open. */
    public void u() {
        if (dropdown == null) {
            return;
        }
        if (dropdown.isPopupShowing()) {
            dropdown.dismissDropDown();
        } else {
            dropdown.showDropDown();
        }
    }
}
