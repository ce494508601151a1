package nativelib;

/**
 * Loads the SDK's native library once. Classes with native methods read {@link #loaded} so that
 * this runs before their first native call.
 */
public final class NativeLibInit {
    public static final int loaded;

    static {
        System.loadLibrary("VisionKit");
        loaded = 1;
    }

    private NativeLibInit() {
    }
}
