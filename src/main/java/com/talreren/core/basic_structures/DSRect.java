/*
 * Holds four edge coordinates and a unit flag as plain mutable fields, with a toString that prints
 * all five.
 */
package com.talreren.core.basic_structures;

/**
 * A rectangle in pixels, or in percent of the image when measuredInPercentage is set.
 */
public class DSRect {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public boolean measuredInPercentage;

    /**
     * Leaves every edge at 0 and the flag false, so an empty rectangle counts in pixels.
     */
    public DSRect() {
    }

    /**
     * Stores the values as given, with no check that left is below right or top below bottom.
     */
    public DSRect(float left, float top, float right, float bottom, boolean measuredInPercentage) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.measuredInPercentage = measuredInPercentage;
    }

    @Override
    public String toString() {
        return "DSRect{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom
                + ", measuredInPercentage=" + measuredInPercentage + "}";
    }
}
