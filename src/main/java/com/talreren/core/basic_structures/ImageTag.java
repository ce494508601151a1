/*
 * Keeps an image id and a distance mode as plain int fields with getters and setters;
 * VideoFrameTag extends it with frame details.
 */
package com.talreren.core.basic_structures;

/**
 * Identifies an image that was handed to the engine.
 */
public abstract class ImageTag {
    /**
     * Both fields stay 0 until a setter runs.
     */
    private int imageId;
    private int distanceMode;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getDistanceMode() {
        return distanceMode;
    }

    public void setDistanceMode(int distanceMode) {
        this.distanceMode = distanceMode;
    }
}
