package com.talreren.cvr;

import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.ProcessedDocumentResult;
import com.talreren.dlr.RecognizedTextLinesResult;

/**
 * The CapturedResultReceiver interface is used to get the results of decoding as soon as it has been done.
 * You need to register a Captured Result Receiver to {@link CaptureVisionRouter} first.
 */
public interface CapturedResultReceiver {

    /**
     * This method is used to get all the decoded barcode information which detected by {@link CaptureVisionRouter}.
     *
     * @param result <p> Decoding results.
     */
    default void onDecodedBarcodesReceived(DecodedBarcodesResult result) {
        CapturedResultReceiverDispatcher.dispatchDecodedBarcodes(this, result);
    }

    /**
     * This method is used to get all the normalized document results which detected by {@link CaptureVisionRouter}.
     *
     * @param result <p> Document normalization results.
     */
    default void onProcessedDocumentResultReceived(ProcessedDocumentResult result) {
        CapturedResultReceiverDispatcher.dispatchProcessedDocumentResult(this, result);
    }

    /**
     * This method is used to get all the parsed results which detected by {@link CaptureVisionRouter}.
     *
     * @param result <p> Parsing results.
     */
    default void onParsedResultsReceived(ParsedResult result) {
        CapturedResultReceiverDispatcher.dispatchParsedResults(this, result);
    }

    /**
     * This method is used to get all the recognized text line information which detected by {@link CaptureVisionRouter}.
     *
     * @param result <p> Recognized text line results.
     */
    default void onRecognizedTextLinesReceived(RecognizedTextLinesResult result) {
        CapturedResultReceiverDispatcher.dispatchRecognizedTextLines(this, result);
    }

    /**
     * This method is used to get origin image which detected by {@link CaptureVisionRouter}.
     *
     * @param originalImageResultItem <p> Origin image item.
     * @see OriginalImageResultItem
     */
    default void onOriginalImageResultReceived(OriginalImageResultItem originalImageResultItem) {
        CapturedResultReceiverDispatcher.dispatchOriginalImageResult(this, originalImageResultItem);
    }

    /**
     * This method is used to get all the types of results which detected by {@link CaptureVisionRouter}.
     *
     * @param result <p> Captured results includes barcode,normalized document,recognized text results
     */
    default void onCapturedResultReceived(CapturedResult result) {
        CapturedResultReceiverDispatcher.dispatchCapturedResult(this, result);
    }
}
