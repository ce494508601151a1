/*
 * Builds a 100×80 dark image holding a 60×40 card at x 20–79, y 10–49, and defines a Document
 * template with initSettings. It then checks the detected quad, the deskewed crop with its matrix,
 * and the enhanced image.
 */
package com.talreren.ddn;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.cvr.CaptureVisionRouter;
import com.talreren.internal.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentTest {
    @Test
    public void findsDocumentOnPlainBackground() throws Exception {
        Robolectric.setupContentProvider(ContextProvider.class, "com.talreren.mrzscanner.ContextProvider");
        CaptureVisionRouter router = new CaptureVisionRouter();
        router.initSettings("{\"Templates\":[{\"Name\":\"Document\",\"CapturedResultItemTypes\":88,"
                + "\"Settings\":{\"documentSettings\":{\"colourMode\":0}}}]}");
        Bitmap image = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(30, 30, 30));
        for (int y = 10; y < 50; y++) {
            for (int x = 20; x < 80; x++) {
                // Columns 20–49 of the card are light and columns 50–79 are mid-grey; the enhanced
                // image is expected to turn the first to 255 and the second to 0.
                image.setPixel(x, y, x < 50 ? Color.rgb(240, 230, 220) : Color.rgb(150, 140, 130));
            }
        }
        ProcessedDocumentResult result = router.capture(image, "Document").getProcessedDocumentResult();
        DetectedQuadResultItem quad = result.getDetectedQuadResultItems()[0];
        assertEquals(20, quad.getLocation().points[0].x);
        assertEquals(49, quad.getLocation().points[2].y);
        DeskewedImageResultItem deskewed = result.getDeskewedImageResultItems()[0];
        ImageData crop = deskewed.getImageData();
        // The crop size follows from the corners: 79−20+1 = 60 columns and 49−10+1 = 40 rows.
        assertEquals(60, crop.width);
        assertEquals(40, crop.height);
        assertEquals(Color.rgb(240, 230, 220), crop.toBitmap().getPixel(0, 0));
        float[] matrix = new float[9];
        deskewed.getOriginalToLocalMatrix().getValues(matrix);
        // The original-to-local matrix translates by (−20, −10), which moves the card's top-left
        // corner (20, 10) to the crop origin.
        assertEquals(-20f, matrix[2], 0);
        assertEquals(-10f, matrix[5], 0);
        assertEquals(79, deskewed.getSourceDeskewQuad().points[1].x);
        ImageData enhanced = result.getEnhancedImageResultItems()[0].getImageData();
        assertEquals(2, enhanced.format);
        assertEquals((byte) 255, enhanced.bytes[0]);
        assertEquals(0, enhanced.bytes[59]);
    }
}
