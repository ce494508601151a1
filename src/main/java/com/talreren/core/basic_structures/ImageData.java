package com.talreren.core.basic_structures;

import android.graphics.Bitmap;

/**
 * An image as the engine reads it: pixel bytes with their size, row stride, pixel format and
 * orientation. Format 2 is 8-bit grayscale, 3 is NV21 (a Y plane then interleaved VU), and 7 is
 * ARGB_8888 with four bytes per pixel in A, R, G, B order.
 */
public class ImageData {
    public byte[] bytes;
    public int width;
    public int height;
    public int stride;
    public int format;
    public int orientation;
    public ImageTag imageTag;

    public ImageData() {
    }

    /**
     * Copies the bitmap's pixels into a new ARGB_8888 image.
     */
    public static ImageData fromBitmap(Bitmap bitmap) {
        ImageData imageData = new ImageData();
        imageData.width = bitmap.getWidth();
        imageData.height = bitmap.getHeight();
        imageData.stride = imageData.width * 4;
        imageData.format = 7;
        int[] pixels = new int[imageData.width * imageData.height];
        bitmap.getPixels(pixels, 0, imageData.width, 0, 0, imageData.width, imageData.height);
        imageData.bytes = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            imageData.bytes[i * 4] = (byte) (pixels[i] >>> 24);
            imageData.bytes[i * 4 + 1] = (byte) (pixels[i] >> 16);
            imageData.bytes[i * 4 + 2] = (byte) (pixels[i] >> 8);
            imageData.bytes[i * 4 + 3] = (byte) pixels[i];
        }
        return imageData;
    }

    /**
     * Builds a bitmap of the image. Grayscale and NV21 images come out in gray.
     *
     * @throws CoreException when the bytes are missing, too short or of another format.
     */
    public Bitmap toBitmap() throws CoreException {
        int pixelBytes = format == 7 ? 4 : format == 2 || format == 3 ? 1 : 0;
        if (pixelBytes == 0 || bytes == null || width <= 0 || height <= 0 || stride < width * pixelBytes
                || bytes.length < stride * (height - 1) + width * pixelBytes) {
            throw new CoreException(-10002, "Invalid image data.");
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * stride + x * pixelBytes;
                if (pixelBytes == 4) {
                    pixels[y * width + x] = (bytes[i] & 0xff) << 24 | (bytes[i + 1] & 0xff) << 16
                            | (bytes[i + 2] & 0xff) << 8 | (bytes[i + 3] & 0xff);
                } else {
                    int grey = bytes[i] & 0xff;
                    pixels[y * width + x] = 0xff000000 | grey << 16 | grey << 8 | grey;
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
