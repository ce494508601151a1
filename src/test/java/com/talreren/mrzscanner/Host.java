package com.talreren.mrzscanner;

import android.provider.Settings;

import com.talreren.internal.ContextProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, as a device does it: installs the manifest's ContextProvider and gives the
 * device an ANDROID_ID.
 */
public final class Host {
    private Host() {
    }

    public static void setUp() {
        Robolectric.setupContentProvider(ContextProvider.class, "com.talreren.mrzscanner.ContextProvider");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "3f2a9c1d7b6e5a40");
    }
}
