// Stand-in for CameraX's MeteringPoint: a point in sensor coordinates normalised to 0..1.
package core;

public final class MeteringPoint {
    public final float x;
    public final float y;

    public MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
