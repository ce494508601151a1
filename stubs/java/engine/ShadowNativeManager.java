// Engine stand-in for the licence natives. Its licence server always refuses: no key passes.
package engine;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.talreren.license.NativeManager")
public class ShadowNativeManager {
    private static String deviceId;
    private static String storagePath;
    private static String storageId;
    private static String packageName;
    private static String clientRemark;
    private static String deviceFriendlyName;

    @Implementation
    protected static void nativeInitLicense(String license) {
        throw new IllegalStateException("The licence server refused the key.");
    }

    @Implementation
    protected static void nativeSetDeviceFriendlyName(String name) {
        deviceFriendlyName = name;
    }

    @Implementation
    protected static void nativeSetArg(String path, String id, String device, String pkg) {
        storagePath = path;
        storageId = id;
        deviceId = device;
        packageName = pkg;
    }

    @Implementation
    protected static void nativeSetClientRemark(String remark) {
        clientRemark = remark;
    }

    @Implementation
    protected static String nativeGetVersion() {
        return "4.0.30.stand-in";
    }

    @Implementation
    protected static String nativeGetDeviceUUID() {
        return deviceId == null ? null : UUID.nameUUIDFromBytes(("device:" + deviceId).getBytes()).toString();
    }
}
