/*
 * Pushes parser resource files from the app's ParserResources asset folder into the native parser.
 * Each .dcpres asset is read as text and asked natively for the name of the map file it needs. The
 * spec is then appended together with that map's content. The static loadedResources set means
 * each resource name is processed once per process.
 */
package com.talreren.dcp;

import android.app.Application;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;

public abstract class ParserResourceLoader {
    public static final HashSet loadedResources = new HashSet();

    /**
     * Returns the asset's lines, each followed by a newline; on an IOException it returns whatever
     * was read so far, possibly nothing.
     */
    public static String readAsset(Application application, String assetPath) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream open = application.getAssets().open(assetPath);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                sb.append("\n");
            }
            bufferedReader.close();
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void loadParserResources(Application application) {
        String[] list;
        try {
            list = application.getAssets().list("ParserResources");
        } catch (IOException e) {
            e.printStackTrace();
            list = null;
        }
        // Caches map contents by name for this call only, so a map shared by several specs (for
        // example, two .dcpres files naming the same map) is read once.
        HashMap mapCache = new HashMap();
        if (list != null) {
            for (String resourceName : list) {
                if (resourceName.endsWith(".dcpres")) {
                    if (!loadedResources.contains(resourceName)) {
                        String spec = readAsset(application, "ParserResources/" + resourceName);
                        String mapName = CodeParser.nativeGetMapNameBySpecification(spec, spec.length());
                        if (!mapCache.containsKey(mapName)) {
                            String mapContent = readAsset(application, "ParserResources/" + mapName);
                            // An unreadable or empty map becomes null. Its spec is then skipped
                            // but still recorded as loaded below, so later calls do not retry it.
                            if (mapContent.isEmpty()) {
                                mapContent = null;
                            }
                            mapCache.put(mapName, mapContent);
                        }
                        String map = (String) mapCache.get(mapName);
                        if (map != null) {
                            CodeParser.nativeAppendResourceBuffer(resourceName, spec, spec.length(), map, map.length());
                        }
                        loadedResources.add(resourceName);
                    }
                }
            }
        }
    }
}
