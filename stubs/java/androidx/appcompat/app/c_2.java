// Stand-in for androidx's InputContentInfoCompat base impl (below API 25): only the constructor CompatHolder calls.
package androidx.appcompat.app;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Holds the content URI, its description and the optional link URI itself, as nothing in the
 * framework does so before API 25. The two ints are a kind and a spare
 * value; CompatHolder passes 16 and 0.
 */
public final class c_2 {

    public final Uri             contentUri;
    public final ClipDescription description;
    public final Uri             linkUri;
    public final int             kind;
    public final int             extra;

    public c_2(Uri p_contentUri, ClipDescription p_description, Uri p_linkUri, int p_kind, int p_extra) {
        contentUri = p_contentUri;
        description = p_description;
        linkUri = p_linkUri;
        kind = p_kind;
        extra = p_extra;
    }
}
