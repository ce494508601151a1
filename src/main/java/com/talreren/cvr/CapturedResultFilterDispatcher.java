/*
 * Gives each CapturedResultFilter default callback a static target whose body is empty, so a
 * filter that overrides no callback ignores every result it is sent. Overriding a callback
 * replaces the call to its counterpart here.
 */
package com.talreren.cvr;

import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.ProcessedDocumentResult;
import com.talreren.dlr.RecognizedTextLinesResult;

/**
 * No-op handlers for the {@link CapturedResultFilter} callbacks.
 */
public abstract class CapturedResultFilterDispatcher {

    public static void dispatchDecodedBarcodes(CapturedResultFilter filter, DecodedBarcodesResult decodedBarcodesResult) {
    }

    public static void dispatchProcessedDocumentResult(CapturedResultFilter filter, ProcessedDocumentResult processedDocumentResults) {
    }

    public static void dispatchRecognizedTextLines(CapturedResultFilter filter, RecognizedTextLinesResult recognizedTextLinesResult) {
    }

    public static void dispatchParsedResults(CapturedResultFilter filter, ParsedResult parsedResult) {
    }

    /**
     * No argument is read, so a null filter or item passes through without error.
     */
    public static void dispatchOriginalImageResult(CapturedResultFilter filter, OriginalImageResultItem originalImageResultItem) {
    }
}
