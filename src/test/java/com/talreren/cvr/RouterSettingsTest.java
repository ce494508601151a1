/*
 * Robolectric tests for CaptureVisionRouter's template settings. A new router holds three
 * templates from its asset file. initSettings and initSettingsFromFile replace the whole template
 * set. outputSettings exports one template in a form initSettings accepts, and updateSettings
 * changes only the named template. Failures surface as CaptureVisionRouterException, whose error
 * code codeOf extracts, and a rejected call leaves the current templates in place.
 */
package com.talreren.cvr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talreren.internal.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RouterSettingsTest {
    private CaptureVisionRouter router;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContextProvider.class, "com.talreren.mrzscanner.ContextProvider");
        // A fresh router per test keeps one test's template changes from reaching another.
        router = new CaptureVisionRouter();
    }

    /**
     * Returns the error code of the CaptureVisionRouterException the call throws. A call that
     * returns normally fails the test, and since fail always throws, the trailing return 0 is
     * never reached.
     */
    private static int codeOf(ThrowingRunnable call) {
        try {
            call.run();
        } catch (CaptureVisionRouterException e) {
            return e.getErrorCode();
        }
        fail("no CaptureVisionRouterException");
        return 0;
    }

    /**
     * Needed because Runnable.run cannot throw the checked CaptureVisionRouterException.
     */
    private interface ThrowingRunnable {
        void run() throws CaptureVisionRouterException;
    }

    @Test
    public void newRouterLoadsTheTemplatesFromTheAssets() {
        assertArrayEquals(new String[]{"ReadId", "ReadPassport", "ReadPassportAndId"}, router.getTemplateNames());
    }

    @Test
    public void initSettingsReplacesTheTemplatesAndRejectsMalformedJson() throws Exception {
        router.initSettings("{\"Templates\":[{\"Name\":\"Only\",\"CapturedResultItemTypes\":4,\"Settings\":{}}]}");
        assertArrayEquals(new String[]{"Only"}, router.getTemplateNames());
        // Truncated JSON and an object without "Templates" both give -10030.
        assertEquals(-10030, codeOf(() -> router.initSettings("{\"Templates\": [")));
        assertEquals(-10030, codeOf(() -> router.initSettings("{\"Name\":\"NoTemplates\"}")));
        // The rejected inputs left the "Only" template set untouched.
        assertArrayEquals(new String[]{"Only"}, router.getTemplateNames());
    }

    @Test
    public void initSettingsFromFileReadsAssetsAndPaths() throws Exception {
        File file = File.createTempFile("templates", ".json");
        // Exports ReadId to a temporary file, whose text then names MRTD_TD2_ID.
        router.outputSettingsToFile("ReadId", file.getPath(), true);
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("MRTD_TD2_ID"));
        router.initSettingsFromFile(file.getPath());
        assertArrayEquals(new String[]{"ReadId"}, router.getTemplateNames());
        // A bare name is read from the assets and restores all three templates.
        router.initSettingsFromFile("dcv-mobile-templates.json");
        assertEquals(3, router.getTemplateNames().length);
        // Both a missing asset and a missing path give -10005.
        assertEquals(-10005, codeOf(() -> router.initSettingsFromFile("missing.json")));
        assertEquals(-10005, codeOf(() -> router.initSettingsFromFile(file.getPath() + ".missing")));
    }

    @Test
    public void outputSettingsExportsOneTemplate() throws Exception {
        String json = router.outputSettings("ReadPassport", false);
        // The exported string is accepted by initSettings and leaves only that one template.
        router.initSettings(json);
        assertArrayEquals(new String[]{"ReadPassport"}, router.getTemplateNames());
        // An unknown template name gives -10036.
        assertEquals(-10036, codeOf(() -> router.outputSettings("Nope", false)));
    }

    @Test
    public void updateSettingsIsSeenByTheNextGetSimplifiedSettings() throws Exception {
        SimplifiedCaptureVisionSettings settings = router.getSimplifiedSettings("ReadPassport");
        assertEquals("([A-Z0-9<]{44})", settings.labelSettings.lineStringRegExPattern);
        assertEquals(10000, settings.timeout);
        settings.timeout = 500;
        settings.labelSettings.lineStringRegExPattern = "([A-Z<]{44})";
        // updateSettings writes the changed timeout and regex back to ReadPassport only.
        router.updateSettings("ReadPassport", settings);
        SimplifiedCaptureVisionSettings updated = router.getSimplifiedSettings("ReadPassport");
        assertEquals(500, updated.timeout);
        assertEquals("([A-Z<]{44})", updated.labelSettings.lineStringRegExPattern);
        // ReadId keeps its own default timeout of 10000.
        assertEquals(10000, router.getSimplifiedSettings("ReadId").timeout);
        assertEquals(-10036, codeOf(() -> router.getSimplifiedSettings("Nope")));
    }
}
