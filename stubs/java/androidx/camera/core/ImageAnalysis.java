// Stand-in for CameraX's ImageAnalysis use case: the camera hands each frame to the analyzer on its executor.
package androidx.camera.core;

import java.util.concurrent.Executor;

import s.e0_2;

public final class ImageAnalysis extends UseCase {
    public volatile Executor executor;
    public volatile e0_2 analyzer;

    public void setAnalyzer(Executor executor, e0_2 analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        analyzer = null;
    }
}
