package com.talreren.dbr.intermediate_results;

/**
 * A candidate barcode zone that the engine hands to intermediate result units.
 */
public class CandidateBarcodeZone {
}
