/*
 * Loads parser specifications, the .dcpres assets under ParserResources, each with the map file it
 * names, and hands both texts to native code. Native code reads a specification to report its map
 * name, and the pair is appended only when the map is readable and non-empty. loadResource handles
 * a single id, while loadAllResources scans the whole folder and uses the shared loaded list to
 * skip ids already handled. There is no download or cache location, and missing or alternate
 * resources report false.
 */
package com.talreren.cvr.resource_loader;

import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import internal.ResourceLoader;

import util.AssetReader;

public final class ParserResourceLoader implements ResourceLoader {

    @Override
    public final String getFolderName() {
        return "ParserResources";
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
        // Default implementation returns false
        return false;
    }

    @Override
    public final boolean loadResource(Application application, String resId, int flags) {
        // resId is the base name without extension, so id "X" reads "ParserResources/X.dcpres". An
        // unreadable asset returns false.
        String resourceContent = AssetReader.readText(application, "ParserResources/" + resId + ".dcpres");
        if (resourceContent == null) { return false;}
        // Native code extracts the map file name from the specification text. A null or empty name
        // means nothing is loaded.
        String mapName = NativeResourceLoaderUtil.nativeGetMapNameBySpecification(resourceContent, resourceContent.length());
        if (mapName != null && !mapName.isEmpty()) {
            String mapContent = AssetReader.readText(application, "ParserResources/" + mapName);
            if (mapContent != null && !mapContent.isEmpty()) {
                // Registered under resId plus ".dcpres", the same name loadAllResources passes for
                // the same file.
                NativeResourceLoaderUtil.nativeAppendResourceBuffer(resId + ".dcpres", resourceContent, resourceContent.length(), mapContent, mapContent.length());
                return true;
            }
        }
        return false;
    }

    @Override
    public final void loadAllResources(Application application, CopyOnWriteArrayList<String> loaded) {
        String[] fileList;
        try {
            fileList = application.getAssets().list("ParserResources");
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (fileList != null) {
            // Map contents are shared between specifications, so each one is read only once
            HashMap<String, String> maps = new HashMap<>();
            for (String name : fileList) {
                if (name.endsWith(".dcpres")) {
                    // 7 is the length of ".dcpres", so "X.dcpres" yields key "X", the same form
                    // loadResource takes as resId.
                    String key = name.substring(0, name.length() - 7);
                    // The key is recorded before loading, so a specification that cannot be read,
                    // or whose map is missing, is still marked as handled.
                    if (!loaded.contains(key)) {
                        loaded.add(key);
                        String resourceContent = AssetReader.readText(application, "ParserResources/" + name);
                        if (resourceContent == null) { continue;}
                        String mapName = NativeResourceLoaderUtil.nativeGetMapNameBySpecification(resourceContent, resourceContent.length());
                        // A null stored for an unreadable or empty map is cached too, so that map
                        // is not read again for later specifications that name it.
                        if (!maps.containsKey(mapName)) {
                            String mapContent = AssetReader.readText(application, "ParserResources/" + mapName);
                            if (mapContent == null || mapContent.isEmpty()) {
                                mapContent = null;
                            }
                            maps.put(mapName, mapContent);
                        }
                        String mapContent = maps.get(mapName);
                        if (mapContent != null) {
                            // Specifications whose map resolved to null are skipped, but they stay
                            // in loaded.
                            NativeResourceLoaderUtil.nativeAppendResourceBuffer(name, resourceContent, resourceContent.length(), mapContent, mapContent.length());
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean loadAlternate(Application application, String targetId, String alternateId, int flags) {
        // Default implementation returns false
        return false;
    }


}
