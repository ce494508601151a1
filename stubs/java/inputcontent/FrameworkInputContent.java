// Stand-in for androidx's InputContentInfoCompat API 25 impl: only the constructor CompatHolder calls.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Wraps the framework InputContentInfo. */
public class FrameworkInputContent {

    public final InputContentInfo info;

    public FrameworkInputContent(Uri p_contentUri, ClipDescription p_description, Uri p_linkUri) {
        info = new InputContentInfo(p_contentUri, p_description, p_linkUri);
    }
}
