package com.talreren.dbr;

import com.talreren.core.json.JsonParserProxy;

import java.util.Arrays;

/**
 * Simplified Barcode Reader Settings
 */
public class SimplifiedBarcodeReaderSettings {
    /**
     * The barcode formats to read, a combination of format bits.
     */
    public long barcodeFormatIds;
    /**
     * The expected number of barcodes in an image.
     */
    public int expectedBarcodesCount;
    /**
     * The maximum number of threads used in one task.
     */
    public int maxThreadsInOneTask;
    /**
     * The specified grayscale transformation mode for image processing.
     */
    public int[] grayscaleTransformationModes;
    /**
     * The specified grayscale enhancement mode for image processing.
     */
    public int[] grayscaleEnhancementModes;
    /**
     * The threshold for scaling down large images.
     */
    public int scaleDownThreshold;

    /**
     * Constructor
     * @param barcodeFormatIds the barcode formats to read.
     * @param expectedBarcodesCount the expected number of barcodes in an image.
     * @param maxThreadsInOneTask maximum number of threads used in one task.
     * @param grayscaleTransformationModes Specified grayscale transformation mode for image processing.
     * @param grayscaleEnhancementModes specified grayscale enhancement mode for image processing.
     * @param scaleDownThreshold the threshold for scaling down large images.
     */
    public SimplifiedBarcodeReaderSettings(long barcodeFormatIds, int expectedBarcodesCount, int maxThreadsInOneTask, int[] grayscaleTransformationModes, int[] grayscaleEnhancementModes, int scaleDownThreshold) {
        this.barcodeFormatIds = barcodeFormatIds;
        this.expectedBarcodesCount = expectedBarcodesCount;
        this.maxThreadsInOneTask = maxThreadsInOneTask;
        this.grayscaleTransformationModes = grayscaleTransformationModes;
        this.grayscaleEnhancementModes = grayscaleEnhancementModes;
        this.scaleDownThreshold = scaleDownThreshold;
    }

    /**
     * Create an empty SimplifiedBarcodeReaderSettings object.
     */
    public SimplifiedBarcodeReaderSettings() {}

    /**
     * Convert a JSON string to a SimplifiedBarcodeReaderSettings object.
     *
     * @param settingsStr the string to be converted.
     * @return the object converted from string.
     */
    public static SimplifiedBarcodeReaderSettings fromJson(String settingsStr) {
        return JsonParserProxy.newDefaultProxy().fromJson(settingsStr, SimplifiedBarcodeReaderSettings.class);
    }

    /**
     * Convert this object to a JSON string.
     *
     * @return the string result.
     */
    public String toJson() {
        return JsonParserProxy.newDefaultProxy().toJson(this);
    }

    @Override
    public String toString() {
        return "SimplifiedBarcodeReaderSettings{" +
                "barcodeFormatIds=" + barcodeFormatIds +
                ", expectedBarcodesCount=" + expectedBarcodesCount +
                ", maxThreadsInOneTask=" + maxThreadsInOneTask +
                ", grayscaleTransformationModes=" + Arrays.toString(grayscaleTransformationModes) +
                ", grayscaleEnhancementModes=" + Arrays.toString(grayscaleEnhancementModes) +
                ", scaleDownThreshold=" + scaleDownThreshold +
                '}';
    }
}
