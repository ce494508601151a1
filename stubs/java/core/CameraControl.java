// Stand-in for CameraX's CameraControl: keeps torch, zoom, focus and capture request values as the device does.
package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import impl.CameraInfo;

/**
 * Clamps to 1..max, where CameraX fails its future on an out-of-range ratio.
 */
public final class CameraControl {
    private final CameraInfo info;
    public final Map<Object, Object> captureRequest = new ConcurrentHashMap<>();
    public volatile FocusMeteringAction focusAction;
    public volatile int focusCount;

    public CameraControl(CameraInfo info) {
        this.info = info;
    }

    public void enableTorch(boolean on) {
        info.torch.postValue(on ? 1 : 0);
    }

    public void startFocusAndMetering(FocusMeteringAction action) {
        focusAction = action;
        focusCount++;
    }

    public void setZoomRatio(float ratio) {
        float max = info.zoom.getValue().getMaxZoomRatio();
        info.zoom.postValue(new ZoomState(Math.max(1f, Math.min(max, ratio)), max));
    }
}
