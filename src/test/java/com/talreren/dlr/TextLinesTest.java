/*
 * Checks the text-line and character results of a passport capture. It also checks that result
 * types the template does not produce, or that a blank image yields, are null.
 */
package com.talreren.dlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.talreren.cvr.CaptureVisionRouter;
import com.talreren.cvr.CapturedResult;
import com.talreren.dcp.Mrz;
import com.talreren.internal.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextLinesTest {
    private CaptureVisionRouter router;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContextProvider.class, "com.talreren.mrzscanner.ContextProvider");
        router = new CaptureVisionRouter();
    }

    @Test
    public void typedResultsHoldTheirItemsOrNull() {
        CapturedResult result = router.capture(Mrz.image(Mrz.TD3), "ReadPassport");
        TextLineResultItem line = result.getRecognizedTextLinesResult().getItems()[1];
        assertEquals(Mrz.TD3[1], line.getText());
        assertEquals(Mrz.TD3[1], line.getRawText());
        assertEquals(100, line.getConfidence());
        // Mrz.image puts line i on row 2i+1, so the second line lies on row 3 and its 44
        // characters span x 0 to 43, one pixel each.
        assertEquals(3, line.getLocation().points[0].y);
        assertEquals(43, line.getLocation().points[2].x);
        CharacterResult[] characters = line.getCharacterResults();
        assertEquals(44, characters.length);
        // The last character is the composite check digit, at column 43.
        assertEquals('8', characters[43].getCharacterH());
        assertEquals(43, characters[43].getLocation().points[0].x);
        assertEquals(1, result.getParsedResult().getItems().length);
        assertNull(result.getDecodedBarcodesResult());
        assertNull(result.getProcessedDocumentResult());
        // A new 44×5 bitmap has every pixel zero, so no text line is found and both results are
        // null.
        CapturedResult blank = router.capture(Bitmap.createBitmap(44, 5, Bitmap.Config.ARGB_8888), "ReadPassport");
        assertNull(blank.getRecognizedTextLinesResult());
        assertNull(blank.getParsedResult());
    }
}
