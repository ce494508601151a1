/*
 * Resource loader for models or dictionaries, chosen by the kind given at construction. Folder
 * name, download URL and native append call branch on kind 0, while the cache subdirectory and
 * file extension branch on kind 1. Cached files go to an encoded folder under the app cache
 * directory, and missing resources are deferred to the base loader after a warning.
 */
package com.talreren.cvr.resource_loader;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;

import loader.BaseResourceLoader;

public final class ModelOrDictionaryLoader extends BaseResourceLoader {

    public final int kind;

    public ModelOrDictionaryLoader(int kind) {
        this.kind = kind;
        // Kind 1 caches dictionaries, every other kind caches models
        subDirectory = kind != 1 ? Base64.encodeToString("Talreren".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).replace("\r", "").replace("\n", "") + "/Models/" : Base64.encodeToString("Talreren".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).replace("\r", "").replace("\n", "") + "/Dictionaries/";
    }

    @Override
    public final String getFolderName() {
        switch (kind) {
            case 0:
                return "Models";
            default:
                return "Dictionaries";
        }
    }

    @Override
    public final String getDownloadUrl() {
        switch (kind) {
            case 0:
                // Only kind 0 has a remote source; every other kind returns null.
                return "https://cdn.jsdelivr.net/npm/talreren-capture-vision-data@1.0.0-beta-202505060116/models/";
            default:
                return null;
        }
    }

    /**
     * Final and set in the constructor: a relative path resolved against the app cache directory.
     */
    public final String subDirectory;

    @Override
    public final String getCachePath(Context context) {
        switch (kind) {
            case 0:
                // Both branches build the same absolute path from Context.getCacheDir() and
                // subDirectory.
                return new File(context.getCacheDir(), subDirectory).getAbsolutePath();
            default:
                return new File(context.getCacheDir(), subDirectory).getAbsolutePath();
        }
    }

    @Override
    public final boolean onResourceMissing(int resId, Context context, String fileName) {
        switch (kind) {
            case 0:
                Log.w("Talreren warning", "Warning!!! The app is downloading the required resource file because it is missing in the APP. Please be sure that you follow the user guide to place the resource file under a correct path before distributing the APP. https://www.talreren.com/capture-vision/docs/mobile/programming/android/user-guide/setup-resources.html");
                return super.onResourceMissing(resId, context, fileName);
            default:
                Log.w("Talreren warning", "Warning!!! The app is downloading the required resource file because it is missing in the APP. Please be sure that you follow the user guide to place the resource file under a correct path before distributing the APP. https://www.talreren.com/capture-vision/docs/mobile/programming/android/user-guide/setup-resources.html");
                // The base loader decides the outcome, and its result is passed back unchanged.
                return super.onResourceMissing(resId, context, fileName);
        }
    }

    @Override
    public final int appendBuffer(String resourceName, byte[] data, int flags) {
        switch (kind) {
            case 0:
                // Only the model call forwards flags; dictionaries ignore them.
                return NativeResourceLoaderUtil.nativeAppendCaptureModelBuffer(resourceName, data, flags);
            default:
                return NativeResourceLoaderUtil.nativeAppendDictionaryBuffer(resourceName, data);
        }
    }

    @Override
    public final String getFileExtension() {
        switch (kind) {
            case 1:
                // Kind 1 reads ".txt" files; every other kind reads ".data".
                return ".txt";
            default:
                return ".data";
        }
    }
}
