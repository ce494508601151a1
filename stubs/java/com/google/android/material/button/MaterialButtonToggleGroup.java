// Stand-in for material's MaterialButtonToggleGroup: CompatHolder only stores it as a target.
package com.google.android.material.button;

import android.content.Context;
import android.widget.LinearLayout;

public class MaterialButtonToggleGroup extends LinearLayout {

    public MaterialButtonToggleGroup(Context p_context) {
        super(p_context);
    }
}
