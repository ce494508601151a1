// Stand-in for androidx's ContentInfoCompat.Compat: only the members CompatHolder implements.
package view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {

    ClipData getClip2();

    int getFlags2();

    int getSource2();

    /** The framework ContentInfo behind this payload. */
    ContentInfo getContentInfo();
}
