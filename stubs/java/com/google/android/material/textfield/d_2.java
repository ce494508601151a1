// Stand-in for material's clear-text end-icon delegate: only the members ActionClickListener uses.
package com.google.android.material.textfield;

import android.widget.EditText;

public class d_2 {

    /** The text field whose text the icon clears. */
    public EditText i;

    /** Refreshes the field's drawable state after its text changed, so the icon follows it. */
    public void q() {
        if (i != null) {
            i.refreshDrawableState();
        }
    }
}
