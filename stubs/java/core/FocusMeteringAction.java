// Stand-in for CameraX's FocusMeteringAction and its Builder (the copy constructor plays build()).
package core;

public final class FocusMeteringAction {
    public final MeteringPoint point;
    public long autoCancelDuration = 5000;

    public FocusMeteringAction(MeteringPoint point) {
        this.point = point;
    }

    public FocusMeteringAction(FocusMeteringAction builder, int unused) {
        point = builder.point;
        autoCancelDuration = builder.autoCancelDuration;
    }
}
