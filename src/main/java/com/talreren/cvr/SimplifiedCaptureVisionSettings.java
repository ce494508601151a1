package com.talreren.cvr;

import android.graphics.Point;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.json.JsonParserProxy;
import com.talreren.dbr.SimplifiedBarcodeReaderSettings;
import com.talreren.ddn.SimplifiedDocumentNormalizerSettings;
import com.talreren.dlr.SimplifiedLabelRecognizerSettings;

/**
 * Simplified capture settings, with simplified barcode, label and document settings.
 */
public class SimplifiedCaptureVisionSettings {

    /**
     * These flags choose between whole-object JSON and the per-member path in fromJson, toJson and
     * toString. When all three are true, only the whole-object path runs.
     */
    static private boolean hasBarcodeSettings = true;
    static private boolean hasLabelSettings = true;
    static private boolean hasDocumentSettings = false;


    static {

        // The static block runs after the field initializers, so hasDocumentSettings ends up true.
        hasDocumentSettings = true;
    }

    /**
     * Simplified barcode reader settings.
     */
    public SimplifiedBarcodeReaderSettings barcodeSettings;


    /**
     * Simplified document normalizer settings.
     */
    public SimplifiedDocumentNormalizerSettings documentSettings;


    /**
     * Simplified label recognizer settings.
     */
    public SimplifiedLabelRecognizerSettings labelSettings;

    /**
     * Whether to output the original image of CVR.
     */
    public boolean outputOriginalImage;


    /**
     * Region Of Interest. The default value is percentage of {(0,0);(100,0);(100,100);(0,100)}.
     */
    public Quadrilateral roi;


    /**
     * Whether the roi is measured in percentage, default is true.
     */
    public boolean roiMeasuredInPercentage;

    /**
     * The quantity of tasks that the CVR can handle in parallel.
     */
    public int maxParallelTasks;


    /**
     * The timeout for capturing a single image, in milliseconds.
     */
    public int timeout;


    /**
     * The minimum interval between image captures, in milliseconds.
     */
    public int minImageCaptureInterval;


    /**
     * Create a SimplifiedCaptureVisionSettings instance with default settings.
     */
    public SimplifiedCaptureVisionSettings() {
        // The default ROI is the whole frame in percent, with corners from (0,0) to (100,100).
        this.roi = new Quadrilateral(new Point(0, 0), new Point(100, 0), new Point(100, 100), new Point(0, 100));
        this.roiMeasuredInPercentage = true;
    }

    private SimplifiedCaptureVisionSettings(boolean outputOriginalImage, Quadrilateral roi, boolean roiMeasuredInPercentage, int maxParallelTasks, int timeout, int minImageCaptureInterval) {
        this.roi = new Quadrilateral(new Point(0, 0), new Point(100, 0), new Point(100, 100), new Point(0, 100));
        this.outputOriginalImage = outputOriginalImage;
        this.roi = roi;
        this.roiMeasuredInPercentage = roiMeasuredInPercentage;
        this.maxParallelTasks = maxParallelTasks;
        this.timeout = timeout;
        this.minImageCaptureInterval = minImageCaptureInterval;
    }

    /**
     * The last parameter is not used.
     */
    public SimplifiedCaptureVisionSettings(boolean outputOriginalImage, Quadrilateral roi, boolean roiMeasuredInPercentage, int maxParallelTasks, int timeout, int minImageCaptureInterval, int reserved) {
        // reserved is dropped, so this builds the same settings as the private constructor.
        this(outputOriginalImage, roi, roiMeasuredInPercentage, maxParallelTasks, timeout, minImageCaptureInterval);
    }

    /**
     * This method allows to quickly convert json format data to SimplifiedCaptureVisionSettings instance.
     *
     * @param json json format data for SimplifiedCaptureVisionSettings.
     * @return SimplifiedCaptureVisionSettings instance.
     */
    static public SimplifiedCaptureVisionSettings fromJson(String json) {
        // A new default proxy is made on every call.
        JsonParserProxy jsonParserProxy = JsonParserProxy.newDefaultProxy();

        // With every module available, the whole object binds in one pass. Otherwise the shared
        // values and each available module's member are read separately.
        if (hasBarcodeSettings && hasLabelSettings && hasDocumentSettings) {

            return jsonParserProxy.fromJson(json, SimplifiedCaptureVisionSettings.class);
        } else {

            // Only the shared scalar fields and roi are read here. Module settings are filled in
            // afterwards from their own members.
            SimplifiedCaptureVisionSettings simplifiedCaptureVisionSettings = jsonParserProxy.fromJson(json, SettingsBasicValues.class).toSimplifiedCaptureVisionSettings();

            if (hasBarcodeSettings)
                simplifiedCaptureVisionSettings.barcodeSettings = jsonParserProxy.fromJsonMember(json, "barcodeSettings", SimplifiedBarcodeReaderSettings.class);
            if (hasLabelSettings)
                simplifiedCaptureVisionSettings.labelSettings = jsonParserProxy.fromJsonMember(json, "labelSettings", SimplifiedLabelRecognizerSettings.class);

            if (hasDocumentSettings) {
                simplifiedCaptureVisionSettings.documentSettings = jsonParserProxy.fromJsonMember(json, "documentSettings", SimplifiedDocumentNormalizerSettings.class);
            }
            return simplifiedCaptureVisionSettings;
        }
    }

    /**
     * This method allows to quickly convert this instance of SimplifiedCaptureVisionSettings to json format data.
     *
     * @return json format data
     */
    public String toJson() {
        JsonParserProxy jsonParserProxy = JsonParserProxy.newDefaultProxy();

        // This mirrors fromJson, so both methods must test the same flags for output to read back.
        if (hasBarcodeSettings && hasLabelSettings && hasDocumentSettings) {
            return jsonParserProxy.toJson(this);
        } else {

            // Shared fields are written first. Module settings are then added in order as
            // barcodeSettings, labelSettings and documentSettings.
            String json = jsonParserProxy.toJson(new SettingsBasicValues(this));

            if (hasBarcodeSettings)
                json = jsonParserProxy.addMemberToJson(barcodeSettings, "barcodeSettings", json);
            if (hasLabelSettings)
                json = jsonParserProxy.addMemberToJson(labelSettings, "labelSettings", json);

            if (hasDocumentSettings)
                json = jsonParserProxy.addMemberToJson(documentSettings, "documentSettings", json);

            return json;
        }

    }


    @Override
    public String toString() {
        // A module whose flag is false prints as "null", whatever its field holds.
        return "SimplifiedCaptureVisionSettings{" +
                "outputOriginalImage=" + outputOriginalImage +
                ", roi=" + roi +
                ", roiMeasuredInPercentage=" + roiMeasuredInPercentage +
                ", maxParallelTasks=" + maxParallelTasks +
                ", timeout=" + timeout +
                ", minImageCaptureInterval=" + minImageCaptureInterval +
                ", barcodeSettings=" + (hasBarcodeSettings ? barcodeSettings : "null") +
                ", labelSettings=" + (hasLabelSettings ? labelSettings : "null") +
                ", documentSettings=" + (hasDocumentSettings ? documentSettings : "null") +
                '}';
    }

    /**
     * Holds only the fields shared by all modules, so the per-member JSON path can handle each
     * module's settings on its own.
     */
    public static class SettingsBasicValues {


        /**
         * Whether to output the original image of CVR.
         */
        public boolean outputOriginalImage;


        /**
         * Region Of Interest. The default value is percentage of {(0,0);(100,0);(100,100);(0,100)}.
         */
        public Quadrilateral roi = new Quadrilateral(new Point(0, 0), new Point(100, 0), new Point(100, 100), new Point(0, 100));


        /**
         * Whether the roi is measured in percentage, default is true.
         */
        public boolean roiMeasuredInPercentage = true;

        /**
         * The quantity of tasks that the CVR can handle in parallel.
         */
        public int maxParallelTasks;


        /**
         * The timeout for capturing a single image, in milliseconds.
         */
        public int timeout;


        /**
         * The minimum interval between image captures, in milliseconds.
         */
        public int minImageCaptureInterval;


        public SettingsBasicValues() {
        }

        public SettingsBasicValues(SimplifiedCaptureVisionSettings simplifiedCaptureVisionSettings) {
            // A null source keeps the defaults: a full-frame percent ROI, percentage measurement,
            // false and zeros.
            if (simplifiedCaptureVisionSettings != null) {
                outputOriginalImage = simplifiedCaptureVisionSettings.outputOriginalImage;
                // roi is shared by reference with the source settings, not copied.
                roi = simplifiedCaptureVisionSettings.roi;
                roiMeasuredInPercentage = simplifiedCaptureVisionSettings.roiMeasuredInPercentage;
                maxParallelTasks = simplifiedCaptureVisionSettings.maxParallelTasks;
                timeout = simplifiedCaptureVisionSettings.timeout;
                minImageCaptureInterval = simplifiedCaptureVisionSettings.minImageCaptureInterval;
            }
        }

        public SimplifiedCaptureVisionSettings toSimplifiedCaptureVisionSettings() {
            // The trailing 0 fills the unused reserved argument.
            return new SimplifiedCaptureVisionSettings(outputOriginalImage, roi, roiMeasuredInPercentage, maxParallelTasks, timeout, minImageCaptureInterval, 0);
        }
    }
}
