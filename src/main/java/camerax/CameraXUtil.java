package camerax;

import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.talreren.dce.CameraEnhancer;
import com.talreren.dce.LifecycleOwnerHolder;

import java.util.LinkedHashMap;
import java.util.List;

import core.Camera;
import core.CameraSelector;
import impl.CameraInfo;
import s.e0_2;

/**
 * Binds the preview, frame analysis and photo capture to the camera lifecycle, and keeps the
 * camera choice, resolution, zoom and rotation the enhancer and the view read.
 */
public class CameraXUtil {
    /**
     * Frame sizes by resolution mode: 1 480P, 2 720P, 3 1080P, 4 2K, 5 4K. Mode 0 keeps the
     * camera's own size.
     */
    private static final Size[] RESOLUTIONS = {null, new Size(640, 480), new Size(1280, 720),
            new Size(1920, 1080), new Size(2560, 1440), new Size(3840, 2160)};

    public final LifecycleOwner lifecycleOwner;
    public final ProcessCameraProvider cameraProvider = new ProcessCameraProvider();
    public final Preview preview = new Preview();
    public final ImageAnalysis imageAnalysis = new ImageAnalysis();
    public final ImageCapture imageCapture = new ImageCapture();
    public final IdMapper idMapper;
    public Camera camera;
    public CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    /**
     * The size of the analysed frames; previewSize is the same size, the space auto zoom works in.
     */
    public Size resolution;
    public Size previewSize;
    public int resolutionMode;
    public int frameRate = 30;
    public float zoomRatio = 1;
    public int defaultIso = -1;
    public long defaultExposureTime = -1;
    public CameraEnhancer.ZoomFactorChangeListener zoomFactorChangeListener;
    private int rotation;

    /**
     * The analyzer runs on the camera's frame thread. The camera is bound at once; frames flow
     * while the owner's lifecycle is started.
     */
    public CameraXUtil(LifecycleOwnerHolder owner, e0_2 analyzer) {
        lifecycleOwner = owner;
        imageAnalysis.setAnalyzer(Runnable::run, analyzer);
        idMapper = new IdMapper(cameraProvider.getAvailableCameraInfos());
        rebindCamera();
    }

    public void rebindCamera() {
        cameraProvider.unbind(preview, imageAnalysis, imageCapture);
        camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis, imageCapture);
        resolution = imageAnalysis.getAttachedSurfaceResolution();
        previewSize = resolution;
    }

    public void updateResolution() {
        imageAnalysis.setTargetResolution(RESOLUTIONS[resolutionMode]);
        imageCapture.setTargetResolution(RESOLUTIONS[resolutionMode]);
        rebindCamera();
    }

    /**
     * Clamps the ratio to the camera's range, applies it and reports it to the listener.
     */
    public void setZoomRatio(float ratio) {
        zoomRatio = Math.max(1f, Math.min(ratio, getMaxZoomRatio()));
        if (camera != null) {
            camera.getCameraControl().setZoomRatio(zoomRatio);
        }
        if (zoomFactorChangeListener != null) {
            zoomFactorChangeListener.onZoomFactorChange(zoomRatio);
        }
    }

    public float getMaxZoomRatio() {
        return camera != null ? camera.getCameraInfo().getZoomState().getValue().getMaxZoomRatio() : 1f;
    }

    /**
     * @param rotation the display rotation, Surface.ROTATION_0 to ROTATION_270
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
        preview.setTargetRotation(rotation);
        imageAnalysis.setTargetRotation(rotation);
        imageCapture.setTargetRotation(rotation);
    }

    public void updateRotation(int rotation) {
        if (rotation != this.rotation) {
            setRotation(rotation);
        }
    }

    /**
     * Maps camera selectors to camera2 ids; b maps each id to the camera's name.
     */
    public static final class IdMapper {
        public final LinkedHashMap<String, String> b = new LinkedHashMap<>();
        private final List<CameraInfo> cameraInfos;

        IdMapper(List<CameraInfo> cameraInfos) {
            this.cameraInfos = cameraInfos;
            for (CameraInfo info : cameraInfos) {
                String facing = info.getLensFacing() == 0 ? "FACING_FRONT_CAMERA_" : "FACING_BACK_CAMERA_";
                b.put(info.getCameraId(), facing + info.getCameraId());
            }
        }

        /**
         * @return the id the selector picks, or null when no camera matches
         */
        public String o(CameraSelector selector) {
            if (!selector.filters.isEmpty()) {
                return selector.filters.iterator().next().cameraId;
            }
            for (CameraInfo info : cameraInfos) {
                if (selector.getLensFacing() == info.getLensFacing()) {
                    return info.getCameraId();
                }
            }
            return null;
        }
    }
}
