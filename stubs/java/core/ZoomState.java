// Stand-in for CameraX's ZoomState.
package core;

/**
 * Lacks getMinZoomRatio and getLinearZoom of CameraX.
 */
public final class ZoomState {
    private final float zoomRatio;
    private final float maxZoomRatio;

    public ZoomState(float zoomRatio, float maxZoomRatio) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }

    public float getMaxZoomRatio() {
        return maxZoomRatio;
    }
}
