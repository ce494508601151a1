/*
 * Checks under Robolectric that each module's static getVersion gives its module version followed
 * by a parenthesised Algorithm part. The ContextProvider is registered before each test, as the
 * other tests in this code also do before using any module.
 */
package com.talreren.cvr;

import static org.junit.Assert.assertEquals;

import com.talreren.dbr.BarcodeReaderModule;
import com.talreren.dcp.CodeParserModule;
import com.talreren.dcp.dedicator.CodeParserDedicatorModule;
import com.talreren.ddn.DocumentNormalizerModule;
import com.talreren.dip.ImageProcessingModule;
import com.talreren.dlr.LabelRecognizerModule;
import com.talreren.internal.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionsTest {
    @Before
    public void setUp() {
        // Runs before each test, so the provider is registered under this authority before any
        // module is touched.
        Robolectric.setupContentProvider(ContextProvider.class, "com.talreren.mrzscanner.ContextProvider");
    }

    @Test
    public void eachModuleReportsItsVersionWithTheAlgorithmPart() {
        // The expected form is the module version, then "(Algorithm:" with that version extended
        // by a fourth number and a suffix. The router, code parser, dedicator, normalizer and
        // image processing modules share one version; the barcode and label modules each have
        // their own.
        assertEquals("3.0.30(Algorithm:3.0.30.0-standin)", CaptureVisionRouterModule.getVersion());
        assertEquals("11.0.30(Algorithm:11.0.30.0-standin)", BarcodeReaderModule.getVersion());
        assertEquals("4.0.30(Algorithm:4.0.30.0-standin)", LabelRecognizerModule.getVersion());
        assertEquals("3.0.30(Algorithm:3.0.30.0-standin)", DocumentNormalizerModule.getVersion());
        assertEquals("3.0.30(Algorithm:3.0.30.0-standin)", CodeParserModule.getVersion());
        assertEquals("3.0.30(Algorithm:3.0.30.0-standin)", CodeParserDedicatorModule.getVersion());
        assertEquals("3.0.30(Algorithm:3.0.30.0-standin)", ImageProcessingModule.getVersion());
    }
}
