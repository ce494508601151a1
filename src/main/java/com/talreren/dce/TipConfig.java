package com.talreren.dce;

import android.graphics.Point;

/**
 * Where and how long a tip message is shown.
 */
public class TipConfig {
    public Point topLeftPoint;
    public int width;
    /**
     * 0 places the tip in image coordinates, 1 in view coordinates.
     */
    public int coordinateBase;
    /**
     * How long the tip stays, in milliseconds.
     */
    public long duration;

    public TipConfig() {
    }

    public TipConfig(Point topLeftPoint, int width, int coordinateBase, long duration) {
        this.topLeftPoint = topLeftPoint;
        this.width = width;
        this.coordinateBase = coordinateBase;
        this.duration = duration;
    }
}
