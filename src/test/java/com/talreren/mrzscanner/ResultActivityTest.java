/*
 * Builds ResultActivity from an intent carrying a code type and a flat list of field names and
 * values. It then checks the list rows and their colours, the info popup, the link buttons and the
 * back button.
 */
package com.talreren.mrzscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private ResultActivity activity;

    @Before
    public void setUp() {
        Host.setUp();
        // EXTRA_FIELDS alternates name and value, so these four strings make two fields.
        Intent intent = new Intent().putExtra(ResultActivity.EXTRA_CODE_TYPE, "MRTD_TD3_PASSPORT")
                .putStringArrayListExtra(ResultActivity.EXTRA_FIELDS,
                        new ArrayList<>(Arrays.asList("passportNumber", "L898902C3", "nationality", "UTO")));
        activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private TextView cell(int row, int id) {
        ListView list = activity.findViewById(R.id.lv_fields);
        // A null convertView leaves the adapter no row to reuse.
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    @Test
    public void showsAHeaderThenOneRowPerField() {
        ListView list = activity.findViewById(R.id.lv_fields);
        // The count is one header row plus one row per field: 1 + 2 = 3.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("MRTD_TD3_PASSPORT", cell(0, android.R.id.text2).getText().toString());
        // In the header the code type sits in text2 and text1 is white. Field rows show their name
        // in text1 in grey 0xFFAAAAAA and their value in text2 in white.
        assertEquals(Color.WHITE, cell(0, android.R.id.text1).getCurrentTextColor());
        assertEquals("passportNumber", cell(1, android.R.id.text1).getText().toString());
        assertEquals(0xFFAAAAAA, cell(1, android.R.id.text1).getCurrentTextColor());
        assertEquals(Color.WHITE, cell(2, android.R.id.text2).getCurrentTextColor());
    }

    @Test
    public void theInfoButtonShowsThePopup() {
        activity.findViewById(R.id.btn_info).performClick();
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theLinksOpenTheirPagesAndBackCloses() {
        int[] links = {R.id.btn_learn_more, R.id.btn_source, R.id.btn_contact};
        String[] pages = {"/use-cases/mrz-scanner/", "github.com/sample-vendor/mrz-scanner-mobile/", "/contact/"};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            // Each link is expected to start a view intent whose data contains its page path; the
            // shadow records the intent rather than opening it.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertTrue(opened.getDataString(), opened.getDataString().contains(pages[i]));
        }
        View back = activity.findViewById(R.id.btn_back);
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
