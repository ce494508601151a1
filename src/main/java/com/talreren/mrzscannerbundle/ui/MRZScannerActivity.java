package com.talreren.mrzscannerbundle.ui;

import android.app.Activity;

/**
 * The bundle's scanner screen. Only its UI thread is used: CompatHolder posts capture failures
 * to it as FailureTask kind 5.
 */
public class MRZScannerActivity extends Activity {
}
