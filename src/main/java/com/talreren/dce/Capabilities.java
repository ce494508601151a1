/*
 * Plain holder of the camera's limits, set field by field; the no-argument constructor leaves
 * every value at zero.
 */
package com.talreren.dce;

/**
 * The ranges the camera supports.
 */
public class Capabilities {
    public float maxZoomFactor;
    public float minFocalLength;
    public float maxFocalLength;
    public long minExposureTime;
    public long maxExposureTime;
    public int minISO;
    public int maxISO;

    public Capabilities() {
    }
}
