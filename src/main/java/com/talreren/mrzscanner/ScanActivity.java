package com.talreren.mrzscanner;

import android.app.Activity;

/**
 * The scan screen.
 */
public class ScanActivity extends Activity {
}
