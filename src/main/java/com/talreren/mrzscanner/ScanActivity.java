/*
 * Runs the camera and capture pipeline while the screen is resumed and turns the first parsed
 * result into a launch of the result screen. onCreate builds the views, the license check, the
 * scan-type buttons, the enhancer and the router with its receiver. onResume opens the camera and
 * starts capturing with templateName, and onPause stops both. The activity moves its own
 * LifecycleRegistry through create, resume, pause and destroy for anything that observes it as a
 * LifecycleOwner.
 */
package com.talreren.mrzscanner;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.talreren.cvr.CaptureVisionRouter;
import com.talreren.cvr.CapturedResultReceiver;
import com.talreren.dce.CameraEnhancer;
import com.talreren.dce.CameraView;
import com.talreren.dcp.ParsedResult;
import com.talreren.dcp.ParsedResultItem;
import com.talreren.license.LicenseManager;

import java.util.ArrayList;
import java.util.Map;

import app.compat.CompatHolder;
import app.scanner.ui.LicenseListener;
import app.scanner.ui.ScanClickListener;
import app.scanner.ui.ScanRunnable;

/**
 * The scan screen: reads the MRZ of a passport or ID card in the camera preview and opens the
 * result screen with its fields.
 */
public class ScanActivity extends Activity implements LifecycleOwner {
    public String templateName = "ReadPassportAndId";
    public CaptureVisionRouter captureRouter;
    public boolean beepEnabled;
    /** The message the status text shows on the next updateView. */
    public String viewState = "";
    public TextView statusText;

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private CameraEnhancer cameraEnhancer;
    private TextView beepButton;
    /** Set by the first result after a resume; the results that follow it are dropped. */
    private boolean resultShown;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        statusText = findViewById(R.id.tv_status);
        beepButton = findViewById(R.id.btn_beep);
        findViewById(R.id.btn_back).setOnClickListener(new ScanClickListener(this, 0));
        beepButton.setOnClickListener(new ScanClickListener(this, 1));
        // The beep setting is read from the private "beep" preferences under the key "status" and
        // defaults to on when nothing was saved.
        beepEnabled = getSharedPreferences("beep", MODE_PRIVATE).getBoolean("status", true);
        beepButton.setText(beepEnabled ? R.string.beep_on : R.string.beep_off);

        LicenseListener licenseListener = new LicenseListener(this);
        LicenseManager.initLicense(getString(R.string.license_key), licenseListener);
        int[] scanTypes = {R.id.btn_scan_id, R.id.btn_scan_passport, R.id.btn_scan_both};
        // Each button's position in scanTypes becomes the index passed to switchScanType, so ID is
        // 0, passport is 1 and both is 2. The loop variable is copied into index because the
        // lambda needs an effectively final value.
        for (int i = 0; i < scanTypes.length; i++) {
            final int index = i;
            findViewById(scanTypes[i]).setOnClickListener(v -> licenseListener.switchScanType(index));
        }

        CameraView cameraView = findViewById(R.id.camera_view);
        cameraEnhancer = new CameraEnhancer(cameraView, this);
        captureRouter = new CaptureVisionRouter();
        captureRouter.setInput(cameraEnhancer);
        captureRouter.addResultReceiver(new CapturedResultReceiver() {
            @Override
            public void onParsedResultsReceived(ParsedResult result) {
                // Only the first item is used, and only when items exist. runOnUiThread moves the
                // work to the UI thread, where showResult checks the flag, touches views and
                // starts an activity.
                if (result.getItems() != null && result.getItems().length > 0) {
                    runOnUiThread(() -> showResult(result.getItems()[0]));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Cleared before capturing restarts, so that coming back from the result screen allows a
        // new result to be shown.
        resultShown = false;
        cameraEnhancer.open();
        captureRouter.startCapturing(templateName, new CompatHolder(18, this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Capturing stops before the camera closes, the reverse of the order used in onResume.
        captureRouter.stopCapturing();
        cameraEnhancer.close();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /**
     * Shows the beep state on its button and, for a moment, in the status text.
     */
    public void setBeep(boolean enabled) {
        beepButton.setText(enabled ? R.string.beep_on : R.string.beep_off);
        viewState = getString(enabled ? R.string.beep_on : R.string.beep_off);
        // Index 0 runs at once and index 1 runs 2000 ms later, which together make the status
        // message show only briefly.
        statusText.post(new ScanRunnable(this, 0));
        statusText.postDelayed(new ScanRunnable(this, 1), 2000);
    }

    public void updateView(String state) {
        statusText.setText(state);
    }

    private void showResult(ParsedResultItem item) {
        // Results after the first one, or any result that arrives while the activity is finishing,
        // are dropped. Stopping the router right after setting the flag keeps further results from
        // being produced.
        if (resultShown || isFinishing()) {
            return;
        }
        resultShown = true;
        captureRouter.stopCapturing();
        if (beepEnabled) {
            // Plays a 150 ms beep at full notification volume.
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        // The fields are flattened into name, value, name, value order, which is the layout
        // ResultActivity reads in pairs.
        ArrayList<String> fields = new ArrayList<>();
        for (Map.Entry<String, String> field : item.getParsedFields().entrySet()) {
            fields.add(field.getKey());
            fields.add(field.getValue());
        }
        startActivity(new Intent(this, ResultActivity.class)
                .putExtra(ResultActivity.EXTRA_CODE_TYPE, item.getCodeType())
                .putStringArrayListExtra(ResultActivity.EXTRA_FIELDS, fields));
    }
}
