// Stand-in for CameraX's CameraState value: type 1 pending open, 2 opening, 3 open, 4 closing, 5 closed.
package core;

public final class CameraStateValue implements CameraState {
    public final int type;

    public CameraStateValue(int type) {
        this.type = type;
    }
}
