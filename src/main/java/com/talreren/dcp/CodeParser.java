/*
 * Wraps a native code parser behind a long handle. Construction first feeds the parser resource
 * assets to the native side through ParserResourceLoader, then creates the native instance. The
 * settings calls and parse all pass that handle, and finalize releases it.
 */
package com.talreren.dcp;

import android.content.Context;

import com.talreren.internal.ContextProvider;

import nativelib.NativeLibInit;

public class CodeParser {
    /**
     * Native handle from nativeCreateCodeParser; after finalize it holds whatever
     * nativeDestroyCodeParser returns.
     */
    private long mInstance;

    /**
     * The context argument is ignored; resources come from ContextProvider.application, as in the
     * no-argument constructor.
     */
    @Deprecated
    public CodeParser(Context ctx) {
        this();
    }

    public CodeParser() {
        ParserResourceLoader.loadParserResources(ContextProvider.application);
        this.mInstance = nativeCreateCodeParser();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        this.mInstance = nativeDestroyCodeParser(this.mInstance);
    }

    public void initSettings(String settings) {
        nativeInitSettings(this.mInstance, settings);
    }

    public void initSettingsFromFile(String filePath) {
        nativeInitSettingsFromFile(this.mInstance, filePath);
    }

    public void resetSettings() {
        nativeResetSettings(this.mInstance);
    }

    public ParsedResultItem parse(byte[] imageData, String templateName) {
        return nativeParse(this.mInstance, imageData, templateName);
    }

    public static native void nativeAppendResourceBuffer(String resName, String resContent, int nContLen, String mapName, int nMapLen);

    private native long nativeCreateCodeParser();

    private native long nativeDestroyCodeParser(long instance);

    public static native String nativeGetMapNameBySpecification(String spec, int nCount);

    private native void nativeInitSettings(long instance, String settings);

    private native void nativeInitSettingsFromFile(long instance, String filePath);

    private native ParsedResultItem nativeParse(long instance, byte[] bytes, String templateName);

    private native void nativeResetSettings(long instance);

    static {
        // Reads NativeLibInit.loaded while this class is initialized, before any of its native
        // methods can run; the local value is unused.
        int libInit = NativeLibInit.loaded;
    }
}
