package com.talreren.cvr;

/**
 * Listens to the state of the image source of a {@link CaptureVisionRouter}.
 */
public interface ImageSourceStateListener {
    /**
     * @param state 1 when the source is exhausted: its buffer is empty and it has no next image to fetch.
     */
    void onImageSourceStateReceived(int state);
}
