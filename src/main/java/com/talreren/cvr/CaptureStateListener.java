package com.talreren.cvr;

/**
 * Listens to the capture state of a {@link CaptureVisionRouter}.
 */
public interface CaptureStateListener {
    /**
     * @param state 0 when capturing has started, 1 when it has stopped.
     */
    void onCaptureStateChanged(int state);
}
