// Stand-in for CameraX's Camera and the camera device behind it. The sensor sees the scene image named by the
// system property mrz.camera.scene (a plain grey 640x480 image without it). While the bound lifecycle is
// started, a worker thread delivers about 30 frames a second: the preview is told of each frame, and the
// analyzer gets it as YUV_420_888-like planes (Y the scene's grey value, U and V 128, interleaved).
package core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import impl.CameraInfo;

public final class Camera implements LifecycleEventObserver {
    private final CameraInfo info;
    private final CameraControl control;
    private final List<UseCase> useCases = new CopyOnWriteArrayList<>();
    private LifecycleOwner owner;
    private volatile Thread worker;
    private Size sceneSize;
    private byte[] scene;
    private Size frameSize;
    private byte[] frame;
    private byte[] chroma;

    public Camera(String cameraId, int lensFacing) {
        info = new CameraInfo(cameraId, lensFacing);
        control = new CameraControl(info);
    }

    public CameraControl getCameraControl() {
        return control;
    }

    public CameraInfo getCameraInfo() {
        return info;
    }

    public void bind(LifecycleOwner newOwner, UseCase... cases) {
        loadScene();
        for (UseCase useCase : cases) {
            if (!useCases.contains(useCase)) {
                useCases.add(useCase);
            }
            useCase.camera = this;
            // The frame size is the requested resolution itself, or else the scene size. CameraX
            // instead picks a size the device supports.
            useCase.attachedSize = useCase.targetResolution != null ? useCase.targetResolution : sceneSize;
        }
        if (owner != newOwner) {
            if (owner != null) {
                owner.getLifecycle().removeObserver(this);
            }
            owner = newOwner;
            newOwner.getLifecycle().addObserver(this);
        }
    }

    public void unbind(UseCase useCase) {
        if (useCases.remove(useCase)) {
            useCase.camera = null;
            if (useCases.isEmpty()) {
                close();
                if (owner != null) {
                    owner.getLifecycle().removeObserver(this);
                }
                owner = null;
            }
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            open();
        } else if (event == Lifecycle.Event.ON_STOP) {
            close();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            for (UseCase useCase : useCases) {
                unbind(useCase);
            }
        }
    }

    private void open() {
        if (worker != null) {
            return;
        }
        info.state.postValue(new CameraStateValue(2));
        worker = new Thread(this::stream, "camera-" + info.getCameraId());
        worker.start();
        info.state.postValue(new CameraStateValue(3));
    }

    private void close() {
        if (worker == null) {
            return;
        }
        worker = null;
        info.state.postValue(new CameraStateValue(4));
        info.state.postValue(new CameraStateValue(5));
    }

    private void stream() {
        while (worker == Thread.currentThread()) {
            long timestamp = System.nanoTime();
            for (UseCase useCase : useCases) {
                if (useCase instanceof Preview && ((Preview) useCase).surfaceProvider != null) {
                    ((Preview) useCase).surfaceProvider.onFrame(sceneSize, timestamp);
                } else if (useCase instanceof ImageAnalysis && ((ImageAnalysis) useCase).analyzer != null) {
                    ImageAnalysis analysis = (ImageAnalysis) useCase;
                    ImageProxy image = frame(analysis);
                    try {
                        analysis.executor.execute(() -> analysis.analyzer.a(image));
                    } catch (Throwable e) {
                        Log.e("Camera", "analyzer failed", e);
                    }
                }
            }
            try {
                Thread.sleep(33);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private synchronized void loadScene() {
        if (scene != null) {
            return;
        }
        String path = System.getProperty("mrz.camera.scene");
        Bitmap bitmap = null;
        if (path != null) {
            try (FileInputStream in = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e("Camera", "no scene at " + path, e);
            }
        }
        if (bitmap == null) {
            sceneSize = new Size(640, 480);
            scene = new byte[640 * 480];
            Arrays.fill(scene, (byte) 128);
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        scene = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            scene[i] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
        }
        sceneSize = new Size(w, h);
    }

    /**
     * The current frame at the use case's size: the scene centred in it, cropped or padded with grey.
     */
    public synchronized ImageProxy frame(UseCase useCase) {
        Size size = useCase.attachedSize;
        int w = size.getWidth();
        int h = size.getHeight();
        int dx = (w - sceneSize.getWidth()) / 2;
        int dy = (h - sceneSize.getHeight()) / 2;
        if (!size.equals(frameSize)) {
            frame = new byte[w * h];
            Arrays.fill(frame, (byte) 128);
            int sw = sceneSize.getWidth();
            for (int y = Math.max(0, dy); y < Math.min(h, dy + sceneSize.getHeight()); y++) {
                int x0 = Math.max(0, dx);
                int x1 = Math.min(w, dx + sw);
                System.arraycopy(scene, (y - dy) * sw + x0 - dx, frame, y * w + x0, x1 - x0);
            }
            chroma = new byte[w * h / 2 - 1];
            Arrays.fill(chroma, (byte) 128);
            frameSize = size;
        }
        Matrix sensorToBuffer = new Matrix();
        sensorToBuffer.setTranslate(dx, dy);
        // Acts as a sensor mounted at 0 degrees and uses the back-lens rule for both lenses. For
        // example, target rotation 1 (90 degrees) gives (360 - 90) % 360 = 270, where a real front
        // camera would give 90.
        int rotation = (360 - 90 * useCase.targetRotation) % 360;
        return new Frame(w, h, frame, chroma, sensorToBuffer, rotation);
    }

    private static final class Frame implements ImageProxy, ImageInfo {
        private final int width;
        private final int height;
        private final PlaneProxy[] planes;
        private final Matrix sensorToBuffer;
        private final int rotation;

        Frame(int width, int height, byte[] luma, byte[] chroma, Matrix sensorToBuffer, int rotation) {
            this.width = width;
            this.height = height;
            this.sensorToBuffer = sensorToBuffer;
            this.rotation = rotation;
            planes = new PlaneProxy[]{plane(luma, width, 1), plane(chroma, width, 2), plane(chroma, width, 2)};
        }

        private static PlaneProxy plane(byte[] data, int rowStride, int pixelStride) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            return new PlaneProxy() {
                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }

                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return pixelStride;
                }
            };
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }

        /**
         * Closing frees nothing and does not hold back later frames. In CameraX, an analysis image
         * left open stops further frames from reaching the analyzer.
         */
        @Override
        public void close() {
        }

        @Override
        public int getRotationDegrees() {
            return rotation;
        }

        @Override
        public Matrix getSensorToBufferTransformMatrix() {
            return new Matrix(sensorToBuffer);
        }
    }
}
