package com.talreren.mrzscanner;

import android.app.Activity;
import android.os.Bundle;

import app.scanner.ui.ActionClickListener;

/**
 * The start screen: its Scan button opens the scan screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_scan).setOnClickListener(new ActionClickListener(0, this));
    }
}
