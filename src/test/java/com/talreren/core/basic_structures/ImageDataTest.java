/*
 * Checks ImageData's Bitmap conversions under Robolectric. An ARGB bitmap round-trips pixel for
 * pixel, an NV21 buffer renders its luma as grey, and a buffer that is too short or uses format 6
 * raises CoreException.
 */
package com.talreren.core.basic_structures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageDataTest {

    @Test
    public void aBitmapComesBackWithItsPixels() throws Exception {
        // The half-transparent pixel 0x80123456 checks that alpha survives the round trip.
        Bitmap bitmap = Bitmap.createBitmap(new int[]{Color.RED, 0x80123456, Color.BLUE, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888);
        ImageData image = ImageData.fromBitmap(bitmap);
        assertEquals(7, image.format);
        // Two pixels of four bytes each give a row stride of 8.
        assertEquals(8, image.stride);
        int[] pixels = new int[4];
        image.toBitmap().getPixels(pixels, 0, 2, 0, 0, 2, 2);
        int[] expected = new int[4];
        bitmap.getPixels(expected, 0, 2, 0, 0, 2, 2);
        assertArrayEquals(expected, pixels);
    }

    @Test
    public void nv21ShowsItsLumaInGreyAndBadDataIsRefused() throws Exception {
        ImageData image = new ImageData();
        image.width = 2;
        image.height = 2;
        image.stride = 3;
        image.format = 3;
        // Luma rows use stride 3: row 0 is 10, 20 and a pad byte, and row 1 is 30, 40 and a pad.
        // The last two bytes form one V/U pair of 128, which is neutral chroma.
        image.bytes = new byte[]{10, 20, 0, 30, 40, 0, (byte) 128, (byte) 128};
        // Pixel (0,1) takes luma 30 from offset 3, so it renders as grey 30.
        assertEquals(Color.rgb(30, 30, 30), image.toBitmap().getPixel(0, 1));
        // Four bytes are fewer than two rows of stride 3 plus the chroma pair.
        image.bytes = new byte[4];
        assertThrows(CoreException.class, image::toBitmap);
        image.bytes = new byte[8];
        // Format 6 is refused even with a full-length buffer.
        image.format = 6;
        assertThrows(CoreException.class, image::toBitmap);
    }
}
