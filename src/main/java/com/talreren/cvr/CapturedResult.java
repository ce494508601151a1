package com.talreren.cvr;

import com.talreren.core.basic_structures.CapturedResultBase;
import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.ImageTag;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.ProcessedDocumentResult;
import com.talreren.dlr.RecognizedTextLinesResult;

/**
 * The CapturedResult class contains all the results you get from {@link CaptureVisionRouter}.
 */
public class CapturedResult extends CapturedResultBase {
    /**
     * Non-null after the no-argument constructor. The other constructor stores whatever array it
     * gets, null included.
     */
    private CapturedResultItem[] items;


    public CapturedResult() {
        // An empty array lets a default-built result be iterated without a null check.
        items = new CapturedResultItem[0];
    }

    public CapturedResult(String taskName, ImageTag imageTag, CapturedResultItem[] items, float[] extendedResultPointer, int extendedResultArrayCount, String sourceImageHash) {
        super(taskName, imageTag, extendedResultPointer, extendedResultArrayCount, sourceImageHash);
        // The reference is kept, not copied, so later changes by the caller show through getItems.
        this.items = items;

    }


    /**
     * Converts Captured Results to {@link DecodedBarcodesResult}.
     *
     * @return Captured Results of barcodes.
     */
    public DecodedBarcodesResult getDecodedBarcodesResult() {
        return DecodedBarcodesResult.transformFrom(this);
    }

    /**
     * Returns the internal array itself, so changing its entries changes this result.
     */
    public CapturedResultItem[] getItems() {
        return items;
    }

    /**
     * Converts Captured Results to {@link ParsedResult}.
     *
     * @return Captured Results of parsing.
     */
    public ParsedResult getParsedResult() {
        return ParsedResult.transformFrom(this);
    }

    /**
     * Converts Captured Results to {@link ProcessedDocumentResult}.
     *
     * @return Captured Results of document normalization.
     */
    public ProcessedDocumentResult getProcessedDocumentResult() {
        return ProcessedDocumentResult.transformFrom(this);
    }

    /**
     * Converts Captured Results to {@link RecognizedTextLinesResult}.
     *
     * @return Captured Results of text line recognition.
     */
    public RecognizedTextLinesResult getRecognizedTextLinesResult() {
        return RecognizedTextLinesResult.transformFrom(this);
    }
}
