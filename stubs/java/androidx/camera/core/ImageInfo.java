// Stand-in for CameraX's androidx.camera.core.ImageInfo.
package androidx.camera.core;

import android.graphics.Matrix;

/**
 * Unlike the CameraX interface, this one has no getTimestamp.
 */
public interface ImageInfo {
    int getRotationDegrees();

    Matrix getSensorToBufferTransformMatrix();
}
