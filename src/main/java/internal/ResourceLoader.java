package internal;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads one kind of resource file into the native engine.
 */
public interface ResourceLoader {
    String getFolderName();

    String getDownloadUrl();

    String getCachePath(Context context);

    /**
     * @return whether the missing file is now in the cache.
     */
    boolean onResourceMissing(int resId, Context context, String fileName);

    boolean loadResource(Application application, String resId, int flags);

    /**
     * Loads every file of the folder whose name, without extension, is not yet in the list.
     */
    void loadAllResources(Application application, CopyOnWriteArrayList<String> loaded);

    boolean loadAlternate(Application application, String targetId, String alternateId, int flags);
}
