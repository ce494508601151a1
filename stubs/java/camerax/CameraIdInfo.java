// Stand-in for CameraX's camera filter by camera2 id.
package camerax;

public final class CameraIdInfo {
    public final String cameraId;

    public CameraIdInfo(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraIdInfo && ((CameraIdInfo) o).cameraId.equals(cameraId);
    }

    @Override
    public int hashCode() {
        return cameraId.hashCode();
    }
}
