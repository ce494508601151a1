package app.scanner.ui;

/**
 * Receives the scan type chosen in the selector: 0 ID, 1 Passport, 2 ID & Passport.
 */
public interface ScanTypeListener {

    void switchScanType(int index);
}
