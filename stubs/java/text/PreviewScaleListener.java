// Stand-in for androidx emoji2's EmojiTextViewHelper inner helper (not com.talreren.dce.PreviewScaleListener): only the constructor CompatHolder calls.
package text;

import android.widget.TextView;

/** Keeps the TextView it helps. */
public class PreviewScaleListener {

    public final TextView textView;

    public PreviewScaleListener(TextView p_textView) {
        textView = p_textView;
    }
}
