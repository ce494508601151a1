/*
 * Finds a resource's bytes in up to three places and passes them to the subclass's appendBuffer.
 * loadResource tries the asset folder first, then the cache directory, and calls onResourceMissing
 * to download the file into the cache only when the cached file is absent. loadAllResources walks
 * the asset folder and loads each file with the expected extension once, using the shared loaded
 * list to skip keys already claimed. getFolderName, getCachePath and getDownloadUrl are read on
 * every call rather than stored.
 */
package loader;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CopyOnWriteArrayList;

import internal.ResourceLoader;

/**
 * Loads "folder/name.extension" from the assets, else from the cache directory, else downloads it
 * into the cache first, and hands its bytes to {@link #appendBuffer}.
 */
public abstract class BaseResourceLoader implements ResourceLoader {

    public BaseResourceLoader() {
    }

    /**
     * @return 0 when the engine took the buffer.
     */
    public abstract int appendBuffer(String resourceName, byte[] data, int flags);

    public String getFileExtension() {
        return ".data";
    }

    /**
     * Downloads the file from the download URL into the cache directory. Without either of them
     * nothing is downloaded.
     */
    @Override
    public boolean onResourceMissing(int resId, Context context, String fileName) {
        String url = getDownloadUrl();
        String cachePath = getCachePath(context);
        if (url == null || cachePath == null) {
            return false;
        }
        File file = new File(cachePath, fileName);
        // The file name is appended to the URL with no separator added, so a URL ending in "/" and
        // "abc.data" gives ".../abc.data".
        try (InputStream in = new URL(url + fileName).openStream()) {
            // Creates the cache directory and any subfolders named in fileName before copying into
            // them.
            file.getParentFile().mkdirs();
            // REPLACE_EXISTING lets a new download overwrite a stale file of the same name.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            // Deletes a partly written file so a later loadResource does not find it through
            // exists() and read truncated bytes.
            file.delete();
            return false;
        }
    }

    @Override
    public boolean loadResource(Application application, String resId, int flags) {
        // With the default extension, resId "abc" becomes "abc.data".
        String fileName = resId + getFileExtension();
        byte[] data;
        // Any IOException here, including a missing asset, falls through to the cache lookup.
        try (InputStream in = application.getAssets().open(getFolderName() + "/" + fileName)) {
            data = in.readAllBytes();
        } catch (IOException e) {
            String cachePath = getCachePath(application);
            File file = cachePath == null ? null : new File(cachePath, fileName);
            // Because && binds tighter than ||, an existing cached file is read as it is, and
            // onResourceMissing (with id 0) runs only when the file does not exist.
            if (file == null || !file.exists() && !onResourceMissing(0, application, fileName)) {
                return false;
            }
            try (InputStream in = new FileInputStream(file)) {
                data = in.readAllBytes();
            } catch (IOException e2) {
                return false;
            }
        }
        // Success means appendBuffer returned 0; any other code counts as a failed load.
        return appendBuffer(resId, data, flags) == 0;
    }

    @Override
    public void loadAllResources(Application application, CopyOnWriteArrayList<String> loaded) {
        String[] fileList;
        try {
            fileList = application.getAssets().list(getFolderName());
        } catch (IOException e) {
            return;
        }
        for (String name : fileList) {
            if (name.endsWith(getFileExtension())) {
                // Strips the extension, so "abc.data" gives the key "abc".
                String key = name.substring(0, name.length() - getFileExtension().length());
                // addIfAbsent claims the key atomically, so threads sharing the list load each key
                // once; the key stays claimed even if its load fails.
                if (loaded.addIfAbsent(key)) {
                    loadResource(application, key, 0);
                }
            }
        }
    }

    @Override
    public boolean loadAlternate(Application application, String targetId, String alternateId, int flags) {
        // No alternate source exists, so this always reports failure.
        return false;
    }
}
