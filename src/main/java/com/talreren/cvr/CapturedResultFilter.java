package com.talreren.cvr;

import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.ProcessedDocumentResult;
import com.talreren.dlr.RecognizedTextLinesResult;

/**
 * The CapturedResultFilter interface provides an easy way to receive each kind of result. You need to register a Captured Result Filter to {@link CaptureVisionRouter} first.
 */
public interface CapturedResultFilter {

    /**
     * This method is used to get all the decoded barcode information which detected by {@link CaptureVisionRouter}.
     *
     * @param result <p> Decoding results.
     */
    default void onDecodedBarcodesReceived(DecodedBarcodesResult result) {
        CapturedResultFilterDispatcher.dispatchDecodedBarcodes(this, result);
    }

    /**
     * This method is used to get all the normalized document results which detected by {@link CaptureVisionRouter}.
     *
     * @param result <p> Document normalization results.
     */
    default void onProcessedDocumentResultReceived(ProcessedDocumentResult result) {
        CapturedResultFilterDispatcher.dispatchProcessedDocumentResult(this, result);
    }

    /**
     * This method is used to get all the recognized text line information which detected by {@link CaptureVisionRouter}.
     *
     * @param result <p> Recognized text line results.
     */
    default void onRecognizedTextLinesReceived(RecognizedTextLinesResult result) {
        CapturedResultFilterDispatcher.dispatchRecognizedTextLines(this, result);
    }


    /**
     * This method is used to get all the parsed results which detected by {@link CaptureVisionRouter}.
     *
     * @param result <p> Parsing results.
     */
    default void onParsedResultsReceived(ParsedResult result) {
        CapturedResultFilterDispatcher.dispatchParsedResults(this, result);
    }


    /**
     * This method is used to get origin image which forwarded by {@link CaptureVisionRouter}.
     *
     * @param originalImageResultItem <p> Origin image item.
     * @see OriginalImageResultItem
     */
    default void onOriginalImageResultReceived(OriginalImageResultItem originalImageResultItem) {
        CapturedResultFilterDispatcher.dispatchOriginalImageResult(this, originalImageResultItem);
    }
}
