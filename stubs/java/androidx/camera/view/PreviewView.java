// Stand-in for CameraX's PreviewView: a plain FrameLayout (no frame is rendered) that maps sensor to view
// coordinates for the frames its surface provider is told of.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Size;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

import java.util.concurrent.Executor;

import core.MeteringPoint;

public class PreviewView extends FrameLayout {
    private volatile Size sensorSize;
    private volatile ScaleType scaleType = ScaleType.FILL_CENTER;
    private volatile Executor frameExecutor;
    private volatile OnFrameUpdateListener frameListener;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The mode is ignored here. CameraX chooses its SurfaceView or TextureView path by it.
     */
    public void setImplementationMode(ImplementationMode mode) {
    }

    public void setScaleType(ScaleType type) {
        scaleType = type;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return (size, timestamp) -> {
            sensorSize = size;
            OnFrameUpdateListener listener = frameListener;
            if (listener != null) {
                frameExecutor.execute(() -> listener.onFrameUpdate(timestamp));
            }
        };
    }

    public void setFrameUpdateListener(Executor executor, OnFrameUpdateListener listener) {
        frameExecutor = executor;
        frameListener = listener;
    }

    /**
     * Scales the sensor image to fill (or fit) the view, centred; null before a frame or a layout.
     */
    public Matrix getSensorToViewTransform() {
        // The transform only scales and centres. Unlike CameraX, it takes no account of display
        // rotation or front-camera mirroring.
        Size size = sensorSize;
        if (size == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        float sx = (float) getWidth() / size.getWidth();
        float sy = (float) getHeight() / size.getHeight();
        float scale = scaleType == ScaleType.FIT_CENTER ? Math.min(sx, sy) : Math.max(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - size.getWidth() * scale) / 2f, (getHeight() - size.getHeight() * scale) / 2f);
        return matrix;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory();
    }

    public final class MeteringPointFactory {
        public MeteringPoint createPoint(float x, float y) {
            Matrix matrix = getSensorToViewTransform();
            if (matrix == null) {
                return new MeteringPoint(x / getWidth(), y / getHeight());
            }
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return new MeteringPoint(point[0] / sensorSize.getWidth(), point[1] / sensorSize.getHeight());
        }
    }

    public interface OnFrameUpdateListener {
        void onFrameUpdate(long timestamp);
    }

    public enum ImplementationMode {
        PERFORMANCE, COMPATIBLE
    }

    /**
     * Only two of CameraX's scale types; its START and END ones are absent.
     */
    public enum ScaleType {
        FILL_CENTER, FIT_CENTER
    }
}
