package com.talreren.dcp;

import androidx.activity.m_2;

import nativelib.NativeLibInit;

public class CodeParserModule {
    public static String getVersion() {
        return m_2.v(new StringBuilder("3.0.30(Algorithm:"), nativeGetVersion(), ")");
    }

    private static native String nativeGetVersion();

    static {
        // Reading NativeLibInit.loaded initializes that class before nativeGetVersion can run.
        int libInit = NativeLibInit.loaded;
    }
}
