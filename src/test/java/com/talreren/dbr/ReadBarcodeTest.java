/*
 * Encodes a QR code with ZXing, paints it pixel by pixel into a bitmap and runs it through a
 * CaptureVisionRouter template. It then checks the decoded text, format, raw bytes, geometry and
 * the original-image item. initSettings must come before capture so that the template named
 * ReadBarcodes exists when capture asks for it.
 */
package com.talreren.dbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.cvr.CaptureVisionRouter;
import com.talreren.cvr.CapturedResult;
import com.talreren.internal.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadBarcodeTest {
    @Test
    public void readsQrCode() throws Exception {
        Robolectric.setupContentProvider(ContextProvider.class, "com.talreren.mrzscanner.ContextProvider");
        CaptureVisionRouter router = new CaptureVisionRouter();
        // The template turns on outputOriginalImage, which the last two assertions depend on, and
        // its name is the one capture uses below.
        router.initSettings("{\"Templates\":[{\"Name\":\"ReadBarcodes\",\"CapturedResultItemTypes\":3,"
                + "\"Settings\":{\"outputOriginalImage\":true,\"barcodeSettings\":{\"barcodeFormatIds\":0}}}]}");
        BitMatrix matrix = new QRCodeWriter().encode("Hello, MRZ", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Each set module becomes a black pixel and each clear one white, a one-to-one
                // copy of the 200x200 matrix with no scaling.
                image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        CapturedResult result = router.capture(image, "ReadBarcodes");
        BarcodeResultItem barcode = result.getDecodedBarcodesResult().getItems()[0];
        assertEquals("Hello, MRZ", barcode.getText());
        assertEquals("QR_CODE", barcode.getFormatString());
        // The numeric format is expected to be the single bit at QR_CODE's position in ZXing's
        // BarcodeFormat enum, so it agrees with the format string.
        assertEquals(1L << BarcodeFormat.QR_CODE.ordinal(), barcode.getFormat());
        assertEquals("Hello, MRZ", new String(barcode.getBytes(), "UTF-8"));
        // 200 px hold 21 modules and a 4-module quiet zone at 6 px each, the code starting at 37.
        assertEquals(6, barcode.getModuleSize());
        assertEquals(37, barcode.getLocation().points[0].x);
        // The third corner lies at 37 + 21 * 6 = 163, so the code spans 126 px and leaves a 37 px
        // margin on the far side too.
        assertEquals(163, barcode.getLocation().points[2].y);
        assertEquals(0, barcode.getAngle());
        // Item 0 is the original image that outputOriginalImage asks for, and its width matches
        // the 200 px input.
        assertTrue(result.getItems()[0] instanceof OriginalImageResultItem);
        assertEquals(200, ((OriginalImageResultItem) result.getItems()[0]).getImageData().width);
    }
}
