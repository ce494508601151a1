package com.talreren.core.intermediate_results;

/**
 * ObservationParameters, as the engine hands it to intermediate result receivers.
 */
public class ObservationParameters {
}
