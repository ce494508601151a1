package com.talreren.core.basic_structures;

import android.graphics.Rect;

/**
 * The tag of a video frame: its quality, its size before cropping and the crop region.
 */
public class VideoFrameTag extends ImageTag {
    private int quality;
    private boolean cropped;
    private Rect cropRegion;
    private int originalWidth;
    private int originalHeight;

    public VideoFrameTag() {
    }

    /**
     * @return 0 when the frame is clear, 1 when it is unclear (moving), 2 when it was not judged.
     */
    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public boolean isCropped() {
        return cropped;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public Rect getCropRegion() {
        return cropRegion;
    }

    public void setCropRegion(Rect cropRegion) {
        this.cropRegion = cropRegion;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }
}
