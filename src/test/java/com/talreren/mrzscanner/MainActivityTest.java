/*
 * Checks that MainActivity's Scan button, found by its id, starts ScanActivity; Host.setUp runs
 * first, as in the other screen tests.
 */
package com.talreren.mrzscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void theScanButtonOpensTheScanScreen() {
        Host.setUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button scan = activity.findViewById(R.id.btn_scan);
        assertEquals("Scan", scan.getText().toString());
        scan.performClick();
        // Robolectric records the started intent instead of launching it, so the test reads the
        // target class from the recorded component.
        assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
