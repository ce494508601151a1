package camerax;

/**
 * A camera change posted to the main thread. Type 2 applies the resolution mode.
 */
public final class CameraXTask implements Runnable {
    public final CameraXUtil cameraUtil;
    public final int type;

    public CameraXTask(CameraXUtil cameraUtil, int type) {
        this.cameraUtil = cameraUtil;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 2) {
            cameraUtil.updateResolution();
        }
    }
}
