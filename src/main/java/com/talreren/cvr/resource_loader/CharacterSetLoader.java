/*
 * Resource loader for one of two character-set resources, chosen by the kind given at
 * construction. Kind 0 selects the confusable-characters folder and its native append call, and
 * any other value selects overlapping characters. It has no download URL or cache path of its own.
 * After logging a warning, it defers missing resources to the base loader.
 */
package com.talreren.cvr.resource_loader;

import android.content.Context;
import android.util.Log;

import loader.BaseResourceLoader;

public final class CharacterSetLoader extends BaseResourceLoader {

    /**
     * 0 selects confusable characters; any other value selects overlapping characters.
     */
    public final int kind;

    public CharacterSetLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getFolderName() {
        switch (kind) {
            case 0:
                return "ConfusableChars";
            default:
                return "OverlappingChars";
        }
    }

    @Override
    public final String getDownloadUrl() {
        return null;
    }

    @Override
    public final String getCachePath(Context context) {
        return null;
    }

    @Override
    public final boolean onResourceMissing(int resId, Context context, String fileName) {
        switch (kind) {
            case 0:
                // Both branches log the same warning and return whatever the base loader's
                // handling returns.
                Log.w("Talreren warning", "Warning!!! The app is downloading the required resource file because it is missing in the APP. Please be sure that you follow the user guide to place the resource file under a correct path before distributing the APP. https://www.talreren.com/capture-vision/docs/mobile/programming/android/user-guide/setup-resources.html");
                return super.onResourceMissing(resId, context, fileName);
            default:
                Log.w("Talreren warning", "Warning!!! The app is downloading the required resource file because it is missing in the APP. Please be sure that you follow the user guide to place the resource file under a correct path before distributing the APP. https://www.talreren.com/capture-vision/docs/mobile/programming/android/user-guide/setup-resources.html");
                return super.onResourceMissing(resId, context, fileName);
        }
    }

    @Override
    public final int appendBuffer(String resourceName, byte[] data, int flags) {
        switch (kind) {
            case 0:
                // The flags argument is not passed to either native append call.
                return NativeResourceLoaderUtil.nativeAppendConfusableCharactersBuffer(resourceName, data);
            default:
                return NativeResourceLoaderUtil.nativeAppendOverlappingCharactersBuffer(resourceName, data);
        }
    }
}
