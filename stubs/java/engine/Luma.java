// Engine stand-in: the 8-bit luminance the native engine reads from an image.
package engine;

import com.talreren.core.basic_structures.ImageData;

/**
 * The luminance of an image, one byte per pixel, row after row. Grayscale (2) and NV21 (3) give
 * their first plane as is; ARGB (7) gives 0.299 R + 0.587 G + 0.114 B, so a grey pixel keeps its
 * value.
 */
public final class Luma {
    public final int width;
    public final int height;
    public final byte[] values;

    public Luma(ImageData image) {
        width = image.width;
        height = image.height;
        values = new byte[width * height];
        int pixelBytes = image.format == 7 ? 4 : 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * image.stride + x * pixelBytes;
                values[y * width + x] = pixelBytes == 1 ? image.bytes[i]
                        : (byte) ((77 * (image.bytes[i + 1] & 0xff) + 150 * (image.bytes[i + 2] & 0xff)
                        + 29 * (image.bytes[i + 3] & 0xff)) >> 8);
            }
        }
    }

    public int at(int x, int y) {
        return values[y * width + x] & 0xff;
    }

    /**
     * The text of row y when every pixel is a printable ASCII code (32..126), else null.
     */
    public String textRow(int y) {
        StringBuilder text = new StringBuilder(width);
        for (int x = 0; x < width; x++) {
            int code = at(x, y);
            if (code < 32 || code > 126) {
                return null;
            }
            text.append((char) code);
        }
        return width == 0 ? null : text.toString();
    }
}
