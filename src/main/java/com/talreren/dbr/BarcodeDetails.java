package com.talreren.dbr;

/**
 * Format-specific details of a decoded barcode, as the engine reports them.
 */
public class BarcodeDetails {
    public BarcodeDetails() {
    }
}
