/*
 * Holds the enhancer's focus, zoom and motion-sensor settings as a tree of nested objects with
 * boxed fields. getDefault builds a fully filled tree, fromJson builds a possibly partial one from
 * text, and mergeNew copies only the non-null values of a partial tree onto a full one.
 * toJsonString turns the tree back into JSON with Gson, so a default tree's output parses back
 * into the same values.
 */
package com.talreren.dce;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The enhanced features' settings, as JSON. Values missing from a parsed JSON stay null, so
 * mergeNew takes only the values given.
 */
public class EnhancedSettings {
    public EnhancedFocus enhancedFocus;
    public AutoZoom autoZoom;
    public SensorControl sensorControl;

    public static class EnhancedFocus {
        public PeriodicalFocus periodicalFocus;
        /**
         * The shortest focus phase, in milliseconds.
         */
        public Long minFocusRestTime;
    }

    public static class PeriodicalFocus {
        /**
         * The time between timed focuses, in milliseconds.
         */
        public Long interval;
    }

    public static class AutoZoom {
        public Float maxAutoZoomFactor;
        public Float minAutoZoomFactor;
    }

    public static class SensorControl {
        /**
         * The motion speed above which the device counts as moving.
         */
        public Integer sensorControlSensitivity;
    }

    /**
     * Every nested object is created here, and mergeNew depends on that: it writes into
     * enhancedFocus.periodicalFocus, autoZoom and sensorControl on the receiving side without
     * checking them for null.
     */
    public static EnhancedSettings getDefault() {
        EnhancedSettings settings = new EnhancedSettings();
        settings.enhancedFocus = new EnhancedFocus();
        settings.enhancedFocus.periodicalFocus = new PeriodicalFocus();
        settings.enhancedFocus.periodicalFocus.interval = 3000L;
        settings.enhancedFocus.minFocusRestTime = 500L;
        settings.autoZoom = new AutoZoom();
        settings.autoZoom.maxAutoZoomFactor = 6f;
        settings.autoZoom.minAutoZoomFactor = 1f;
        settings.sensorControl = new SensorControl();
        settings.sensorControl.sensorControlSensitivity = 50;
        return settings;
    }

    /**
     * Gson returns null rather than throwing for empty input, so an empty string and a malformed
     * one both end in the same -10030 exception.
     */
    public static EnhancedSettings fromJson(String json) throws CameraEnhancerException {
        try {
            EnhancedSettings settings = new Gson().fromJson(json, EnhancedSettings.class);
            if (settings != null) {
                return settings;
            }
        } catch (JsonParseException e) {
            // reported below
        }
        throw new CameraEnhancerException(-10030, "Failed to parse the JSON data.");
    }

    /**
     * The receiver must be a full tree, such as one from getDefault, while the argument may be
     * partial. Example: merging the parse of {"autoZoom":{"maxAutoZoomFactor":4}} into the
     * defaults changes maxAutoZoomFactor from 6 to 4 and leaves the 3000 ms interval, the 500 ms
     * rest time, the zoom minimum of 1 and the sensitivity of 50 as they were.
     */
    public void mergeNew(EnhancedSettings settings) {
        if (settings.enhancedFocus != null) {
            if (settings.enhancedFocus.periodicalFocus != null && settings.enhancedFocus.periodicalFocus.interval != null) {
                enhancedFocus.periodicalFocus.interval = settings.enhancedFocus.periodicalFocus.interval;
            }
            if (settings.enhancedFocus.minFocusRestTime != null) {
                enhancedFocus.minFocusRestTime = settings.enhancedFocus.minFocusRestTime;
            }
        }
        if (settings.autoZoom != null) {
            if (settings.autoZoom.maxAutoZoomFactor != null) {
                autoZoom.maxAutoZoomFactor = settings.autoZoom.maxAutoZoomFactor;
            }
            if (settings.autoZoom.minAutoZoomFactor != null) {
                autoZoom.minAutoZoomFactor = settings.autoZoom.minAutoZoomFactor;
            }
        }
        if (settings.sensorControl != null && settings.sensorControl.sensorControlSensitivity != null) {
            sensorControl.sensorControlSensitivity = settings.sensorControl.sensorControlSensitivity;
        }
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
