/*
 * Static entry point for licensing. initLicense collects the package name, the external files
 * path, a stored identity and a device id, and hands them to native code through NativeManager. It
 * then checks the license key on a new background thread and reports the result to the listener.
 * isInitLicenseFinished lets callers poll for completion instead of waiting for the callback.
 * initLicense needs ContextProvider.application to be set first, while the other methods forward
 * straight to native calls.
 */
package com.talreren.license;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.talreren.internal.ContextProvider;
import com.talreren.license.bean.InnerData;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;

import identity.DeviceIdentity;

/**
 * LicenseManager
 */
public class LicenseManager {

  private LicenseManager() {
  }

  /**
   * Get device UUID
   *
   * @return UUID
   */
  public static String getDeviceUUID() {
    return NativeManager.nativeGetDeviceUUID();
  }

  /**
   * Set device friendly name
   *
   * @param name Device friendly name
   */
  public static void setDeviceFriendlyName(String name) {
    NativeManager.nativeSetDeviceFriendlyName(name);
  }

  /**
   * Reset to false at the start of each initLicense call, then set to true by the worker thread
   * after verification either succeeds or throws.
   */
  private static boolean initLicenseFinished;

  public static boolean isInitLicenseFinished() {
    return initLicenseFinished;
  }

  @Deprecated
  public static void initLicense(String license, Context context, LicenseVerificationListener listener) {
    initLicense(license, listener);
  }

  /**
   * Init product key
   *
   * @param license  Input product key
   * @param listener Calling back the authorization result
   * @see LicenseVerificationListener
   */
  public static void initLicense(String license, LicenseVerificationListener listener) {
    initLicenseFinished = false;
    NativeManager.nativeSetClientRemark(InnerData.remark.toJson());
    Application application = ContextProvider.application;
    // Without a captured Application the method returns silently. No native setup runs, no thread
    // starts, the listener is never called, and initLicenseFinished stays false.
    if (application == null) {
      return;
    }
    String packageName = application.getPackageName();
    // requireNonNull throws NullPointerException if getExternalFilesDir returns null.
    String pathWithoutDataDir = Objects.requireNonNull(application.getExternalFilesDir("")).getAbsolutePath();
    String storageId = null;
    DeviceIdentity id = null;
    try {
      // A failure while loading or creating the stored identity is only logged. storageId then
      // stays null and is passed to nativeSetArg as null.
      id = LicenseUtil.loadOrCreateIdentity(application);
    } catch (IOException | JSONException e) {
      e.printStackTrace();
    }
    if (id != null) storageId = id.value;
    DeviceIdentity deviceIdentity;
    String serial_uuid = LicenseUtil.getSerialUuid(application);
    // The device id comes from getSerialUuid first. Only when that returns null is a random UUID
    // kept in a file under uuid/ and reused on later calls. That file has the same name as the
    // plain id file in LicenseUtil.loadOrCreateIdentity, so either method may have written it.
    if (serial_uuid != null) {
      deviceIdentity = new DeviceIdentity(serial_uuid);
    } else {
      File file = new File(application.getExternalFilesDir("").getPath(), "uuid/" + Base64.encodeToString("sd".getBytes(), Base64.DEFAULT).replace("\r", "").replace("\n", ""));
      if (file.exists()) {
        deviceIdentity = new DeviceIdentity(LicenseUtil.readFileText(file));
      } else {
        String uuid_str = UUID.randomUUID().toString();
        try {
          //noinspection ResultOfMethodCallIgnored
          file.getParentFile().mkdirs();
          //noinspection ResultOfMethodCallIgnored
          file.createNewFile();
          LicenseUtil.writeFileText(file, uuid_str);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // The value is read back from the file rather than taken from uuid_str. If the write
        // failed, readFileText returns null and the identity value is null.
        deviceIdentity = new DeviceIdentity(LicenseUtil.readFileText(file));
      }
    }
    NativeManager.nativeSetArg(pathWithoutDataDir, storageId, deviceIdentity.value, packageName);
    // The listener runs on this new thread, not on the caller's thread. Any Exception thrown by
    // nativeInitLicense is reported as a failure together with that exception.
    new Thread(() -> {
      try {
        NativeManager.nativeInitLicense(license);
        initLicenseFinished = true;
        if (listener != null) {
          listener.onLicenseVerified(true, null);
        }
      } catch (Exception e) {
        initLicenseFinished = true;
        if (listener != null) {
          listener.onLicenseVerified(false, e);
        }
      }
    }).start();
  }

}
