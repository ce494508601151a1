package com.talreren.core.intermediate_results;

/**
 * TextZone, as the engine hands it to intermediate result receivers.
 */
public class TextZone {
}
