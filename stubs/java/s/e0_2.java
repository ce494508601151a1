// Stand-in for CameraX's ImageAnalysis.Analyzer: a is analyze.
package s;

import androidx.camera.core.ImageProxy;

public interface e0_2 {
    void a(ImageProxy image);

    default void g() {
    }
}
