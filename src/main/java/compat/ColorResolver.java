/*
 * Looks up two colour resources with a null theme, so each colour comes from the resources alone;
 * this form of getColor needs API 23.
 */
package compat;

import android.content.res.Resources;

import com.talreren.mrzscanner.R;

/**
 * BoxView's default colours, read with the API 23 getColor.
 */
public final class ColorResolver {
    public static int defaultMaskColor(Resources resources) {
        return resources.getColor(R.color.box_view_mask, null);
    }

    public static int defaultBorderColor(Resources resources) {
        return resources.getColor(R.color.dlr_style_border, null);
    }
}
