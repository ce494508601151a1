package com.talreren.core.intermediate_results;

/**
 * IntermediateResult, as the engine hands it to intermediate result receivers.
 */
public class IntermediateResult {
}
