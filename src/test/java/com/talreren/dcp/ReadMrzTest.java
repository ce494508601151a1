/*
 * Runs the whole capture path through CaptureVisionRouter on bitmaps drawn by Mrz.image. It checks
 * the recognized lines and parsed fields under the built-in templates ReadPassport, ReadId and
 * ReadPassportAndId. Errors come back as codes on the captured result rather than as exceptions.
 */
package com.talreren.dcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talreren.cvr.CaptureVisionRouter;
import com.talreren.cvr.CapturedResult;
import com.talreren.internal.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadMrzTest {
    private CaptureVisionRouter router;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContextProvider.class, "com.talreren.mrzscanner.ContextProvider");
        router = new CaptureVisionRouter();
    }

    private String codeType(String template, String... lines) {
        ParsedResult parsed = router.capture(Mrz.image(lines), template).getParsedResult();
        // A capture that parses nothing has no parsed result, and this helper then gives null
        // instead of a code type.
        return parsed == null ? null : parsed.getItems()[0].getCodeType();
    }

    @Test
    public void readsPassport() {
        CapturedResult result = router.capture(Mrz.image(Mrz.TD3), "ReadPassport");
        assertEquals(2, result.getRecognizedTextLinesResult().getItems().length);
        ParsedResultItem item = result.getParsedResult().getItems()[0];
        assertEquals("123456789", item.getFieldValue("passportNumber"));
        assertEquals("SMITH", item.getFieldValue("primaryIdentifier"));
        assertEquals("United Kingdom", item.getFieldValue("nationality"));
        assertEquals("800115", item.getFieldValue("dateOfBirth"));
        assertEquals("M", item.getFieldValue("sex"));
        assertEquals(1, item.getFieldValidationStatus("dateOfExpiry"));
        // The expiry date 300101 weighs to 3·7+1·7+1·1 = 29, so its check digit is 9. Changing it
        // to 8 must fail the expiry field alone.
        String wrong = Mrz.TD3[1].replace("3001019", "3001018");
        item = router.capture(Mrz.image(Mrz.TD3[0], wrong), "ReadPassport").getParsedResult().getItems()[0];
        assertEquals(2, item.getFieldValidationStatus("dateOfExpiry"));
        assertEquals(1, item.getFieldValidationStatus("dateOfBirth"));
    }

    @Test
    public void templatesChooseTheFormats() {
        // ReadId leaves out the passport format and ReadPassport leaves out the TD1 card, while
        // ReadPassportAndId accepts all three.
        assertNull(codeType("ReadId", Mrz.TD3));
        assertEquals("MRTD_TD1_ID", codeType("ReadId", Mrz.TD1));
        assertEquals("MRTD_TD2_ID", codeType("ReadId", Mrz.TD2));
        assertNull(codeType("ReadPassport", Mrz.TD1));
        assertEquals("MRTD_TD3_PASSPORT", codeType("ReadPassportAndId", Mrz.TD3));
        assertEquals("MRTD_TD1_ID", codeType("ReadPassportAndId", Mrz.TD1));
        assertEquals("MRTD_TD2_ID", codeType("ReadPassportAndId", Mrz.TD2));
    }

    @Test
    public void badInputGivesTheRouterError() {
        assertEquals(-10005, router.capture("/no/such/passport.png", "ReadPassport").getErrorCode());
        // A missing file gives -10005, and three bytes that form no image give -10000.
        assertEquals(-10000, router.capture(new byte[]{1, 2, 3}, "ReadPassport").getErrorCode());
    }
}
