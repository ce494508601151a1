/*
 * Forwards each accelerometer event unchanged to the controller given at construction, which does
 * all the motion handling; accuracy changes are ignored.
 */
package com.talreren.dce;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Passes accelerometer samples to the focus controller.
 */
public final class MotionSensorListener implements SensorEventListener {
    public final MotionFocusController controller;

    public MotionSensorListener(MotionFocusController controller) {
        this.controller = controller;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        controller.updateMotion(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
