/*
 * Drives ScanActivity end to end with a camera scene. setUp writes a TD3 passport image to a
 * temporary PNG and names it in the mrz.camera.scene property, and the tests expect the screen to
 * read that passport. Results arrive over time, so opened and until poll with real sleeps while
 * idling the main looper. The tests cover the result screen and its beep, template switching, the
 * stored beep setting, and a capture that cannot start.
 */
package com.talreren.mrzscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;

import com.talreren.dcp.Mrz;

import java.io.File;
import java.io.FileOutputStream;

import app.compat.CompatHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // Tone records are static, so they are cleared before each test counts beeps.
        ShadowToneGenerator.reset();
        File scene = File.createTempFile("scene", ".png");
        try (FileOutputStream out = new FileOutputStream(scene)) {
            Mrz.image(Mrz.TD3).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("mrz.camera.scene", scene.getPath());
    }

    /** The screen that the scan screen opens within the time, or null. */
    private static Intent opened(ScanActivity activity, long millis) throws InterruptedException {
        // Polls every 50 ms until the deadline, idling the main looper each time so posted work
        // runs, and returns the first started intent.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static void until(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        // Makes up to 100 tries 50 ms apart, about 5 seconds, before the assertion names what
        // never happened.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void aPassportInViewOpensItsFieldsWithABeepAndTheLicenceRefusalIsShown() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Intent result = opened(activity, 5000);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        String fields = String.valueOf(result.getStringArrayListExtra(ResultActivity.EXTRA_FIELDS));
        assertTrue(fields, fields.contains("123456789") && fields.contains("SMITH"));
        // One result was opened, so exactly one tone is expected.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        until("licence refusal shown", () -> activity.statusText.getText().toString().contains("refused"));
    }

    @Test
    public void theScanTypeSwitchesTheTemplateOnceAndIdModeSkipsPassports() throws Exception {
        // Built without resume; the test resumes it only after switching to ReadId.
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).create().start();
        ScanActivity activity = controller.get();
        activity.findViewById(R.id.btn_scan_id).performClick();
        activity.findViewById(R.id.btn_scan_id).performClick();
        assertEquals("ReadId", activity.templateName);
        // The second click on the ID button must raise no second toast, since the mode is already
        // ReadId.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Switched to the ID Scanner!", ShadowToast.getTextOfLatestToast());
        controller.resume();
        // ReadId leaves out the passport format, so no result screen opens within 1.5 s.
        assertNull(opened(activity, 1500));
        activity.findViewById(R.id.btn_scan_passport).performClick();
        assertEquals("Switched to the Passport Scanner!", ShadowToast.getTextOfLatestToast());
        assertEquals(ResultActivity.class.getName(), opened(activity, 5000).getComponent().getClassName());
    }

    @Test
    public void theBeepToggleIsShownAndKeptAndBackCloses() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Button beep = activity.findViewById(R.id.btn_beep);
        beep.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Beep: Off", beep.getText().toString());
        assertEquals("Beep: Off", activity.statusText.getText().toString());
        // Advancing the looper by two seconds is expected to clear the status message.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("", activity.statusText.getText().toString());
        // The setting is stored in the beep preferences under status. A fresh screen below reads
        // it back as off and opens its result without a tone.
        assertFalse(activity.getSharedPreferences("beep", 0).getBoolean("status", true));
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());

        ShadowToneGenerator.reset();
        ScanActivity again = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertFalse(again.beepEnabled);
        assertEquals("Beep: Off", ((Button) again.findViewById(R.id.btn_beep)).getText().toString());
        assertEquals(ResultActivity.class.getName(), opened(again, 5000).getComponent().getClassName());
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void aCaptureThatCannotStartShowsItsMessage() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).create().get();
        // The screen is only created and then started with an unknown template name, so the
        // failure message, which names the template, shows in the status text.
        activity.captureRouter.startCapturing("NoSuchTemplate", new CompatHolder(18, activity));
        until("start failure shown", () -> activity.statusText.getText().toString().contains("NoSuchTemplate"));
    }
}
