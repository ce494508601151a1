package com.talreren.core.basic_structures;

/**
 * Tells whether an asynchronous operation, such as starting a capture, succeeded.
 */
public interface CompletionListener {
    void onSuccess();

    void onFailure(int errorCode, String errorString);
}
