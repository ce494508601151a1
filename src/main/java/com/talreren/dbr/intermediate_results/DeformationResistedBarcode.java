package com.talreren.dbr.intermediate_results;

/**
 * A deformation-resisted barcode that the engine hands to intermediate result units.
 */
public class DeformationResistedBarcode {
}
