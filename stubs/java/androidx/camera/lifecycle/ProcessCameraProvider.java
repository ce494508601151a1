// Stand-in for CameraX's ProcessCameraProvider: a back camera "0" and a front camera "1", bound to a lifecycle.
package androidx.camera.lifecycle;

import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import camerax.CameraIdInfo;
import core.Camera;
import core.CameraSelector;
import impl.CameraInfo;

/**
 * Both cameras are fixed here, whatever the device has. CameraX lists the cameras the device
 * reports.
 */
public final class ProcessCameraProvider {
    private final Camera[] cameras = {new Camera("0", 1), new Camera("1", 0)};

    public List<CameraInfo> getAvailableCameraInfos() {
        List<CameraInfo> infos = new ArrayList<>();
        for (Camera camera : cameras) {
            infos.add(camera.getCameraInfo());
        }
        return infos;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Camera target = null;
        for (Camera camera : cameras) {
            CameraInfo info = camera.getCameraInfo();
            boolean match = selector.filters.isEmpty()
                    ? selector.getLensFacing() == info.getLensFacing()
                    : selector.filters.contains(new CameraIdInfo(info.getCameraId()));
            if (match && target == null) {
                target = camera;
            } else {
                // Unbinding the use cases from each other camera lets them move between cameras
                // without error. CameraX throws when a use case is already bound to a different
                // camera or lifecycle.
                unbind(camera, useCases);
            }
        }
        if (target == null) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        target.bind(owner, useCases);
        return target;
    }

    public void unbind(UseCase... useCases) {
        for (Camera camera : cameras) {
            unbind(camera, useCases);
        }
    }

    private static void unbind(Camera camera, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            camera.unbind(useCase);
        }
    }
}
