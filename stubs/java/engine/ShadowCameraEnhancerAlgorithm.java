// Stand-in for the natives of com.talreren.dce.CameraEnhancerAlgorithm (the engine's frame analysis), computed from the luma.
package engine;

import android.graphics.Rect;

import com.talreren.dce.CameraEnhancer;
import com.talreren.dce.CameraEnhancerAlgorithm;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sharpness is the mean luma step between neighbouring samples, frame motion the mean luma change
 * since the last frame (samples every 4th pixel). A frame is stable when neither the picture nor
 * the device (the motion speed from the accelerometer) moves and no focus runs. Focus is wanted
 * when the sharpness falls below 70% of the best since the last focus, and goes on while it rises.
 * With auto zoom on, each frame reports to its enhancer the bounding box of the samples that differ
 * from the top-left background (an empty rect when there are none).
 */
@Implements(CameraEnhancerAlgorithm.class)
public class ShadowCameraEnhancerAlgorithm {
    static final Map<CameraEnhancerAlgorithm, CameraEnhancer> OWNERS = new WeakHashMap<>();
    private static final int STEP = 4;

    @RealObject
    private CameraEnhancerAlgorithm real;
    private int[] lastSamples;
    private float sharpness;
    private float bestSharpness;
    private float previousSharpness;
    private float frameMotion;
    private float motionSpeed;

    @Implementation
    protected int initSettings(String json) {
        try {
            new JSONObject(json);
            return 0;
        } catch (JSONException e) {
            return Router.ERR_JSON;
        }
    }

    @Implementation
    protected int initAlgorithm() {
        return 0;
    }

    @Implementation
    protected void analyzeFrame(byte[] nv21, int width, int height, int stride, int frameId) {
        int columns = width / STEP;
        int rows = height / STEP;
        int[] samples = new int[columns * rows];
        long steps = 0;
        long changes = 0;
        int background = nv21[0] & 0xff;
        Rect region = new Rect(width, height, 0, 0);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                int x = c * STEP;
                int y = r * STEP;
                int v = nv21[y * stride + x] & 0xff;
                int i = r * columns + c;
                samples[i] = v;
                if (c > 0) {
                    steps += Math.abs(v - samples[i - 1]);
                }
                if (lastSamples != null && lastSamples.length == samples.length) {
                    changes += Math.abs(v - lastSamples[i]);
                }
                if (Math.abs(v - background) > 16) {
                    region.union(x, y, Math.min(width, x + STEP), Math.min(height, y + STEP));
                }
            }
        }
        previousSharpness = sharpness;
        sharpness = samples.length == 0 ? 0 : (float) steps / samples.length;
        bestSharpness = Math.max(bestSharpness, sharpness);
        frameMotion = lastSamples == null || samples.length == 0 ? 0 : (float) changes / samples.length;
        lastSamples = samples;

        CameraEnhancer enhancer;
        synchronized (OWNERS) {
            enhancer = OWNERS.get(real);
        }
        if (enhancer != null && (Boolean) ReflectionHelpers.callInstanceMethod(enhancer, "ifNeedInternalIRRCallback")) {
            if (region.isEmpty()) {
                region.setEmpty();
            }
            ReflectionHelpers.callInstanceMethod(enhancer, "handleAutoZoomRect",
                    ReflectionHelpers.ClassParameter.from(Rect.class, region));
        }
    }

    @Implementation
    protected static String nativeGetVersion() {
        return "1.0.0";
    }

    @Implementation
    protected boolean shouldFocus(boolean focusing) {
        if (focusing) {
            return sharpness > previousSharpness;
        }
        if (sharpness < bestSharpness * 0.7f) {
            bestSharpness = sharpness;
            return true;
        }
        return false;
    }

    @Implementation
    protected void updateMotionSpeed(float speed) {
        motionSpeed = speed;
    }

    @Implementation
    protected boolean isStable(boolean focusing) {
        return !focusing && frameMotion < 8 && motionSpeed <= 50;
    }
}
