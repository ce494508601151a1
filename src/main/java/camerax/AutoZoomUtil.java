package camerax;

import android.animation.ValueAnimator;
import android.util.Range;

/**
 * Auto zoom state. range bounds the zoom ratio. A region found inside triggerRange (a fraction of
 * the preview on both axes) is zoomed until it reaches targetRange.
 */
public class AutoZoomUtil {
    public final CameraXUtil cameraUtil;
    public Range<Float> range = new Range<>(1f, 6f);
    public Range<Float> triggerRange = new Range<>(0.25f, 0.75f);
    public Range<Float> targetRange = new Range<>(0.1f, 0.9f);
    public ValueAnimator animator;
    public boolean targetLost;
    public long lastLostTime;

    public AutoZoomUtil(CameraXUtil cameraUtil) {
        this.cameraUtil = cameraUtil;
    }
}
