// Stand-in for CameraX's CameraState.
package core;

public interface CameraState {
}
