package com.talreren.dlr;

import com.talreren.core.json.JsonParserProxy;

import java.util.Arrays;

/**
 * Simplified Label Recognizer Settings
 */
public class SimplifiedLabelRecognizerSettings {
    /**
     * The name of the character model to use in the recognition.
     */
    public String characterModelName;
    /**
     * The specified regular expression pattern of the lines to be recognized.
     */
    public String lineStringRegExPattern;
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
     * @param characterModelName the name of the character model to use in the recognition.
     * @param lineStringRegExPattern Specified regular expression pattern of the lines to be recognized.
     * @param maxThreadsInOneTask maximum number of threads used in one task.
     * @param grayscaleTransformationModes Specified grayscale transformation mode for image processing.
     * @param grayscaleEnhancementModes specified grayscale enhancement mode for image processing.
     * @param scaleDownThreshold the threshold for scaling down large images.
     */
    public SimplifiedLabelRecognizerSettings(String characterModelName, String lineStringRegExPattern, int maxThreadsInOneTask, int[] grayscaleTransformationModes, int[] grayscaleEnhancementModes, int scaleDownThreshold) {
        this.characterModelName = characterModelName;
        this.lineStringRegExPattern = lineStringRegExPattern;
        this.maxThreadsInOneTask = maxThreadsInOneTask;
        // Both mode arrays are stored by reference, not copied. Changing the caller's array
        // afterwards changes these settings.
        this.grayscaleTransformationModes = grayscaleTransformationModes;
        this.grayscaleEnhancementModes = grayscaleEnhancementModes;
        this.scaleDownThreshold = scaleDownThreshold;
    }

    /**
     * Create an empty SimplifiedLabelRecognizerSettings object.
     */
    public SimplifiedLabelRecognizerSettings() {}

    /**
     * Convert a JSON string to a SimplifiedLabelRecognizerSettings object.
     *
     * @param settingsStr the string to be converted.
     * @return the object converted from string.
     */
    public static SimplifiedLabelRecognizerSettings fromJson(String settingsStr) {
        // A new default proxy is made on every call, so nothing carries over between conversions.
        return JsonParserProxy.newDefaultProxy().fromJson(settingsStr, SimplifiedLabelRecognizerSettings.class);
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
        // Arrays.toString prints the contents, for example "[1, 2]", or "null" for a null array.
        // Null strings appear as 'null' inside the quotes.
        return "SimplifiedLabelRecognizerSettings{" +
                "characterModelName='" + characterModelName + '\'' +
                ", lineStringRegExPattern='" + lineStringRegExPattern + '\'' +
                ", maxThreadsInOneTask=" + maxThreadsInOneTask +
                ", grayscaleTransformationModes=" + Arrays.toString(grayscaleTransformationModes) +
                ", grayscaleEnhancementModes=" + Arrays.toString(grayscaleEnhancementModes) +
                ", scaleDownThreshold=" + scaleDownThreshold +
                '}';
    }
}
