/*
 * Checks LicenseManager.initLicense where the licence server refuses the key. It covers the
 * listener's result and error, the finished flag, the device UUID across inits, and what happens
 * when ContextProvider.application is null.
 */
package com.talreren.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talreren.internal.ContextProvider;
import com.talreren.mrzscanner.Host;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {
    /**
     * Counts down once when the listener runs, which lets the tests wait for the asynchronous
     * verification with a timeout.
     */
    private final CountDownLatch verified = new CountDownLatch(1);
    private Boolean success;
    private Exception error;

    @Before
    public void setUp() {
        Host.setUp();
    }

    private void initLicense() throws InterruptedException {
        LicenseManager.initLicense("any-key", (isSuccess, e) -> {
            success = isSuccess;
            error = e;
            verified.countDown();
        });
    }

    @Test
    public void theLicenceServerRefusesAndTheListenerHearsIt() throws Exception {
        initLicense();
        assertTrue(verified.await(5, TimeUnit.SECONDS));
        assertFalse(success);
        assertTrue(error.getMessage(), error.getMessage().contains("refused"));
        assertTrue(LicenseManager.isInitLicenseFinished());
    }

    @Test
    public void theDeviceUuidIsStableAcrossInits() throws Exception {
        initLicense();
        String first = LicenseManager.getDeviceUUID();
        assertNotNull(first);
        initLicense();
        assertEquals(first, LicenseManager.getDeviceUUID());
    }

    @Test
    public void withoutTheApplicationNothingIsVerified() throws Exception {
        // With the application cleared after Host.setUp, the listener must stay silent for 300 ms
        // and the init never counts as finished.
        ContextProvider.application = null;
        initLicense();
        assertFalse(verified.await(300, TimeUnit.MILLISECONDS));
        assertFalse(LicenseManager.isInitLicenseFinished());
    }

    @Test
    public void theVersionCarriesTheAlgorithmPart() {
        // Requires a version string with an Algorithm part in parentheses.
        assertTrue(LicenseModule.getVersion().matches("4\\.0\\.30\\(Algorithm:.+\\)"));
    }
}
