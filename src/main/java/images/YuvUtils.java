package images;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

public final class YuvUtils {
    /**
     * Packs a YUV_420_888 image into NV21: the Y rows without padding, then V and U interleaved at
     * half resolution. Any row and pixel stride is read.
     */
    public static byte[] toNv21(ImageProxy image) {
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        byte[] nv21 = new byte[width * height * 3 / 2];
        ByteBuffer y = planes[0].getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[row * width + col] = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int i = width * height;
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                nv21[i++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                nv21[i++] = u.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        return nv21;
    }
}
