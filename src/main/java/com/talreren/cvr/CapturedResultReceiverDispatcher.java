/*
 * Gives each CapturedResultReceiver default callback a static target whose body is empty, so a
 * receiver that overrides no callback ignores every result. Overriding a callback replaces the
 * call to its counterpart here, and no method here forwards to another.
 */
package com.talreren.cvr;

import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.ProcessedDocumentResult;
import com.talreren.dlr.RecognizedTextLinesResult;

/**
 * No-op handlers for the {@link CapturedResultReceiver} callbacks.
 */
public abstract class CapturedResultReceiverDispatcher {

    public static void dispatchDecodedBarcodes(CapturedResultReceiver receiver, DecodedBarcodesResult decodedBarcodesResults) {
    }

    public static void dispatchProcessedDocumentResult(CapturedResultReceiver receiver, ProcessedDocumentResult processedDocumentResults) {
    }

    public static void dispatchRecognizedTextLines(CapturedResultReceiver receiver, RecognizedTextLinesResult recognizedTextLinesResult) {
    }

    public static void dispatchParsedResults(CapturedResultReceiver receiver, ParsedResult parsedResult) {
    }

    public static void dispatchOriginalImageResult(CapturedResultReceiver receiver, OriginalImageResultItem originalImageResultItem) {
    }

    /**
     * The combined result from onCapturedResultReceived is dropped like the separate ones; no
     * per-type method is called from here.
     */
    public static void dispatchCapturedResult(CapturedResultReceiver receiver, CapturedResult capturedResult) {
    }
}
