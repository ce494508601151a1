package com.talreren.core.intermediate_results;

/**
 * IntermediateResultExtraInfo, as the engine hands it to intermediate result receivers.
 */
public class IntermediateResultExtraInfo {
}
