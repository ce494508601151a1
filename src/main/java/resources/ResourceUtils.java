package resources;

import android.content.Context;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The colour of a resource id, resolved with the context's theme. */
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
