/*
 * Checks that PermissionUtil.requestCameraPermission asks for the camera only while the permission
 * is missing, using a Robolectric activity whose shadow records each request.
 */
package com.talreren.dce.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.talreren.internal.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private Activity activity;

    @Before
    public void setUp() {
        // The ContextProvider is installed under this authority before the activity is built, as
        // the other test classes here also do first.
        Robolectric.setupContentProvider(ContextProvider.class, "com.talreren.mrzscanner.ContextProvider");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void asksForTheCameraOnlyWhenItIsNotGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtil.requestCameraPermission(activity);
        // The granted case has to run first: once a request has been recorded,
        // getLastRequestedPermission would no longer be null.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PermissionUtil.requestCameraPermission(activity);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
