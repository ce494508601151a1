package camerax;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.dce.PhotoListener;

import images.YuvUtils;

/**
 * Hands the captured photo to the listener as an NV21 image. The photo was taken with frame
 * analysis unbound, so all use cases are bound again and the frames go on.
 */
public final class PhotoCaptureCallback extends ImageCapture.OnImageCapturedCallback {
    public final CameraXUtil cameraUtil;
    public final PhotoListener listener;

    public PhotoCaptureCallback(CameraXUtil cameraUtil, PhotoListener listener) {
        this.cameraUtil = cameraUtil;
        this.listener = listener;
    }

    @Override
    public void onCaptureSuccess(ImageProxy image) {
        ImageData photo = new ImageData();
        photo.bytes = YuvUtils.toNv21(image);
        photo.width = image.getWidth();
        photo.height = image.getHeight();
        photo.stride = image.getWidth();
        photo.format = 3;
        photo.orientation = image.getImageInfo().getRotationDegrees();
        image.close();
        cameraUtil.rebindCamera();
        listener.onPhotoOutput(photo);
    }
}
