/*
 * Checks whether the app holds the camera permission and, when it does not, passes the camera
 * permission name to LayerListenerImpl.requestPermissions with the given activity. The grant state
 * comes from Activity.checkPermission for the current process id and uid. A separate branch can
 * instead derive it from whether notifications are enabled: through TorchVisibilityRunnable on API
 * 24 and later, or through the app-ops service before that. Any exception thrown along the way is
 * printed and swallowed, so callers get no result or error signal.
 */
package com.talreren.dce.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import permission.LayerListenerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import notification.ShowTorchRunnable;
import notification.TorchVisibilityRunnable;

public final class PermissionUtil {
    public static void requestCameraPermission(Activity activity) {
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            int permissionState;
            // The notification check only applies when the requested permission is POST_NOTIFICATIONS
            if (sdkInt < Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA")) {
                ShowTorchRunnable notificationHelper = new ShowTorchRunnable(activity);
                // Starts as granted and is only lowered to denied when notifications are found
                // disabled.
                permissionState = PackageManager.PERMISSION_GRANTED;
                boolean enabled;
                if (sdkInt >= Build.VERSION_CODES.N) {
                    enabled = TorchVisibilityRunnable.areNotificationsEnabled(notificationHelper.activity);
                } else {
                    // Before API 24 the POST_NOTIFICATION app-op is queried via reflection
                    AppOpsManager mAppOps = (AppOpsManager) activity.getSystemService("appops");
                    ApplicationInfo appInfo = activity.getApplicationInfo();
                    String pkg = activity.getApplicationContext().getPackageName();
                    int uid = appInfo.uid;
                    try {
                        Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                        // checkOpNoThrow(op, uid, packageName) is looked up reflectively, and its
                        // int result is compared with MODE_ALLOWED, so any other mode counts as
                        // disabled.
                        Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                        Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                        int value = ((Integer) opPostNotificationValue.get(Integer.class)).intValue();
                        enabled = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, Integer.valueOf(value), Integer.valueOf(uid), pkg)).intValue() == AppOpsManager.MODE_ALLOWED;
                    } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                        // If any reflective step fails, notifications are treated as enabled, so
                        // the state stays granted and no request is made.
                        enabled = true;
                    }
                }
                if (!enabled) {
                    permissionState = PackageManager.PERMISSION_DENIED;
                }
            } else {
                // Checks against this process's own pid and uid, not those of a calling process.
                permissionState = activity.checkPermission("android.permission.CAMERA", android.os.Process.myPid(),
                        android.os.Process.myUid());
            }
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                LayerListenerImpl.requestPermissions(activity, new String[]{"android.permission.CAMERA"});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
