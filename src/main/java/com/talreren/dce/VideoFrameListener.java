package com.talreren.dce;

import com.talreren.core.basic_structures.ImageData;

/**
 * Receives every camera frame the enhancer outputs, uncropped.
 */
public interface VideoFrameListener {
    /**
     * @param frame the frame, tagged with a VideoFrameTag
     * @param timeMs the time of output, in milliseconds
     */
    void onFrameOutput(ImageData frame, long timeMs);
}
