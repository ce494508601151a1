/*
 * Decides when to trigger a centre focus and tracks how fast the device moves. Accelerometer
 * samples come in through MotionSensorListener to updateMotion, which keeps motionSpeed and moving
 * current. checkFocus is called repeatedly from outside: it starts a focus at (0.5, 0.5), either
 * on a timer or when the algorithm asks, ends the focus phase later, and in algorithm mode passes
 * the speed to the algorithm to set stable. setSensorEnabled switches sensor listening on and off,
 * and stopSensorListening or finalization releases it.
 */
package com.talreren.dce;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.talreren.internal.ContextProvider;

import java.util.concurrent.locks.ReentrantLock;

public final class MotionFocusController {
    public final CameraEnhancer cameraEnhancer;
    public final CameraEnhancerAlgorithm algorithm;
    public SensorManager sensorManager;
    /**
     * Time of the previous accelerometer sample in milliseconds, used as the base of the speed
     * interval.
     */
    public long lastSensorTime;
    public boolean useAlgorithmFocus;
    public boolean algorithmMode;
    public boolean sensorEnabled;
    public boolean focusing;
    public boolean moving;
    public boolean stable;
    public float lastY;
    /**
     * True until the first sample has set the baseline in lastX, lastY and lastZ.
     */
    public boolean firstSample;
    public float lastX;
    public MotionSensorListener sensorListener;
    public float lastZ;
    /**
     * Latest rate of change of acceleration, in units per second.
     */
    public float motionSpeed;
    /**
     * moving becomes true once motionSpeed exceeds this value.
     */
    public int motionThreshold;
    /**
     * How long, in ms, a timed focus phase lasts before it ends.
     */
    public long focusHoldTime;
    /**
     * Start of the current or last focus in ms. It is -1 until the first focus, which makes timed
     * focus fire on the first check.
     */
    public long focusStartTime;
    /**
     * Minimum gap, in ms, between two timed focuses.
     */
    public long focusTimeout;
    public boolean useTimedFocus;
    /**
     * Guards only the timed-focus check.
     */
    public final ReentrantLock stateLock = new ReentrantLock();

    public MotionFocusController(CameraEnhancer cameraEnhancer, CameraEnhancerAlgorithm cameraEnhancerAlgorithm) {
        this.focusing = false;
        this.focusStartTime = -1L;
        this.motionSpeed = 0.0f;
        this.moving = false;
        this.firstSample = true;
        this.motionThreshold = 50;
        this.focusTimeout = 3000L;
        this.focusHoldTime = 500L;
        this.stable = true;
        this.sensorListener = null;
        this.cameraEnhancer = cameraEnhancer;
        this.algorithm = cameraEnhancerAlgorithm;
        this.sensorListener = new MotionSensorListener(this);
    }

    // Triggers a centre focus on timeout or when the algorithm asks for it, and ends the focus phase.
    public final void checkFocus() {
        if (this.useTimedFocus && !this.focusing) {
            try {
                this.stateLock.lock();
                // Example with the defaults: a focus started at t = 0 ends on the first check
                // after 500 ms, and the next timed focus fires on the first check after 3000 ms.
                if (System.currentTimeMillis() - this.focusStartTime > this.focusTimeout || this.focusStartTime < 0) {
                    this.focusing = true;
                    this.focusStartTime = System.currentTimeMillis();
                    this.cameraEnhancer.setFocus(new PointF(0.5f, 0.5f));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.stateLock.unlock();
            }
        }
        if (this.useAlgorithmFocus && !this.focusing) {
            try {
                // The algorithm is asked with false when deciding whether to start a focus, and
                // with true when deciding whether a running one should continue.
                if (this.algorithm.shouldFocus(false)) {
                    this.focusing = true;
                    this.focusStartTime = System.currentTimeMillis();
                    this.cameraEnhancer.setFocus(new PointF(0.5f, 0.5f));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (this.focusing && (this.useTimedFocus || this.useAlgorithmFocus)) {
            long elapsed = System.currentTimeMillis() - this.focusStartTime;
            // No focus phase ends before 500 ms, whatever focusHoldTime is. After that, timed
            // focus ends once focusHoldTime has passed, and otherwise the phase lasts while the
            // algorithm still returns true.
            if (elapsed >= 500) {
                if (this.useTimedFocus && elapsed > this.focusHoldTime) {
                    this.focusing = false;
                } else if (!this.algorithm.shouldFocus(true)) {
                    this.focusing = false;
                }
            }
        }
        if (this.algorithmMode) {
            CameraEnhancerAlgorithm cameraEnhancerAlgorithm = this.algorithm;
            cameraEnhancerAlgorithm.updateMotionSpeed(this.motionSpeed);
            // Outside algorithm mode, stable keeps its last value, which starts as true.
            this.stable = cameraEnhancerAlgorithm.isStable(this.focusing);
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this.sensorListener);
        }
        this.sensorListener = null;
    }

    public final void setSensorEnabled(boolean enabled) {
        this.sensorEnabled = enabled;
        // The SensorManager is fetched once from the application context. With no enhancer or no
        // context nothing is registered, and only the flag is stored.
        if (this.sensorManager == null && enabled) {
            CameraEnhancer cameraEnhancer = this.cameraEnhancer;
            if (cameraEnhancer == null) {
                return;
            }
            Context context = ContextProvider.application;
            if (context == null) {
                return;
            }
            SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
            this.sensorManager = sensorManager;
            if (sensorManager != null) {
                sensorManager.registerListener(this.sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            if (this.sensorEnabled) {
                sensorManager.registerListener(this.sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            } else {
                sensorManager.unregisterListener(this.sensorListener);
            }
        }
    }

    public final void stopSensorListening() {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this.sensorListener);
            // Clearing the manager makes the next enable fetch it and register again.
            this.sensorManager = null;
        }
    }

    // Derives the device's motion speed from consecutive accelerometer samples.
    public final void updateMotion(SensorEvent sensorEvent) {
        try {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                long currentTimeMillis = System.currentTimeMillis();
                float[] values = sensorEvent.values;
                float x = values[0];
                float y = values[1];
                float z = values[2];
                // The first sample only sets the baseline.
                if (!this.firstSample) {
                    float dx = x - this.lastX;
                    float dy = y - this.lastY;
                    float dz = z - this.lastZ;
                    long interval = currentTimeMillis - this.lastSensorTime;
                    if (interval != 0) {
                        // Example: a change of (0.3, 0.4, 0) over 10 ms has magnitude 0.5, which
                        // gives 50 per second; that is not above the default threshold of 50, so
                        // moving stays false.
                        double speed = Math.sqrt((dz * dz) + ((dy * dy) + (dx * dx))) / interval * 1000.0d;
                        this.motionSpeed = (float) speed;
                        this.moving = speed > this.motionThreshold;
                    } else {
                        // A second sample in the same millisecond is dropped, and the baseline is
                        // kept.
                        return;
                    }
                } else {
                    this.firstSample = false;
                }
                this.firstSample = false;
                this.lastX = x;
                this.lastY = y;
                this.lastZ = z;
                this.lastSensorTime = currentTimeMillis;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
