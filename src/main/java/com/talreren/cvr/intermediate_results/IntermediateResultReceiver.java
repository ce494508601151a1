package com.talreren.cvr.intermediate_results;

import androidx.annotation.Keep;

import com.talreren.core.intermediate_results.BinaryImageUnit;
import com.talreren.core.intermediate_results.ColourImageUnit;
import com.talreren.core.intermediate_results.ContoursUnit;
import com.talreren.core.intermediate_results.EnhancedGrayscaleImageUnit;
import com.talreren.core.intermediate_results.GrayscaleImageUnit;
import com.talreren.core.intermediate_results.IntermediateResult;
import com.talreren.core.intermediate_results.IntermediateResultExtraInfo;
import com.talreren.core.intermediate_results.LineSegmentsUnit;
import com.talreren.core.intermediate_results.ObservationParameters;
import com.talreren.core.intermediate_results.PredetectedRegionsUnit;
import com.talreren.core.intermediate_results.ScaledColourImageUnit;
import com.talreren.core.intermediate_results.ShortLinesUnit;
import com.talreren.core.intermediate_results.TextRemovedBinaryImageUnit;
import com.talreren.core.intermediate_results.TextZonesUnit;
import com.talreren.core.intermediate_results.TextureDetectionResultUnit;
import com.talreren.core.intermediate_results.TextureRemovedBinaryImageUnit;
import com.talreren.core.intermediate_results.TextureRemovedGrayscaleImageUnit;
import com.talreren.core.intermediate_results.TransformedGrayscaleImageUnit;
import com.talreren.dbr.intermediate_results.CandidateBarcodeZonesUnit;
import com.talreren.dbr.intermediate_results.ComplementedBarcodeImageUnit;
import com.talreren.dbr.intermediate_results.DecodedBarcodesUnit;
import com.talreren.dbr.intermediate_results.DeformationResistedBarcodeImageUnit;
import com.talreren.dbr.intermediate_results.LocalizedBarcodesUnit;
import com.talreren.dbr.intermediate_results.ScaledBarcodeImageUnit;
import com.talreren.ddn.intermediate_results.CandidateQuadEdgesUnit;
import com.talreren.ddn.intermediate_results.CornersUnit;
import com.talreren.ddn.intermediate_results.DeskewedImageUnit;
import com.talreren.ddn.intermediate_results.DetectedQuadsUnit;
import com.talreren.ddn.intermediate_results.EnhancedImageUnit;
import com.talreren.ddn.intermediate_results.LogicLinesUnit;
import com.talreren.ddn.intermediate_results.LongLinesUnit;
import com.talreren.dlr.intermediate_results.LocalizedTextLinesUnit;
import com.talreren.dlr.intermediate_results.RawTextLinesUnit;
import com.talreren.dlr.intermediate_results.RecognizedTextLinesUnit;

@Keep
public interface IntermediateResultReceiver {
    /** observation parameters for observe intermediate result **/
    default ObservationParameters getObservationParameters() {
        return IntermediateResultDispatcher.getObservationParameters(this);
    }

    /** Whether you have received the image binary **/
    default void onBinaryImageUnitReceived(BinaryImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyBinaryImageUnit(this, result, info);
    }

    /** Whether you have received the candidate barcode zones. **/
    default void onCandidateBarcodeZonesUnitReceived(CandidateBarcodeZonesUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyCandidateBarcodeZonesUnit(this, result, info);
    }

    /** Whether you have received the candidate quad edges. **/
    default void onCandidateQuadEdgesUnitReceived(CandidateQuadEdgesUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyCandidateQuadEdgesUnit(this, result, info);
    }

    /** Whether you have received the image colour data. **/
    default void onColourImageUnitReceived(ColourImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyColourImageUnit(this, result, info);
    }

    /**
     * Whether you have received the complemented barcode image.
     */
    default void onComplementedBarcodeImageUnitReceived(ComplementedBarcodeImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyComplementedBarcodeImageUnit(this, result, info);
    }

    /**
     * Whether you have received the contours.
     */
    default void onContoursUnitReceived(ContoursUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyContoursUnit(this, result, info);
    }

    /** Whether you have received the corners data. **/
    default void onCornersUnitReceived(CornersUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyCornersUnit(this, result, info);
    }

    /** Whether you have received the decoded barcodes. **/
    default void onDecodedBarcodesReceived(DecodedBarcodesUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyDecodedBarcodesUnit(this, result, info);
    }

    /**
     * Whether you have received the deformation resisted barcode image.
     */
    default void onDeformationResistedBarcodeImageUnitReceived(DeformationResistedBarcodeImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyDeformationResistedBarcodeImageUnit(this, result, info);
    }

    /**
     * Intermediate result of document scan, whether you have received the deskewed image.
     */
    default void onDeskewedImageReceived(DeskewedImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyDeskewedImageUnit(this, result, info);
    }

    /**
     * Intermediate result of document scan, whether you have received the detected quads.
     */
    default void onDetectedQuadsReceived(DetectedQuadsUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyDetectedQuadsUnit(this, result, info);
    }

    /**
     * Whether you have received the enhancement of the grayscale image.
     */
    default void onEnhancedGrayscaleImageUnitReceived(EnhancedGrayscaleImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyEnhancedGrayscaleImageUnit(this, result, info);
    }

    /** Intermediate result of document scan, whether you have received a enhanced image. **/
    default void onEnhancedImageReceived(EnhancedImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyEnhancedImageUnit(this, result, info);
    }

    /** Whether you have received the image grayscale data. **/
    default void onGrayscaleImageUnitReceived(GrayscaleImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyGrayscaleImageUnit(this, result, info);
    }

    /** Whether you have received the line segment data. **/
    default void onLineSegmentsUnitReceived(LineSegmentsUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyLineSegmentsUnit(this, result, info);
    }

    /**
     * Whether you have received the localized barcodes.
     */
    default void onLocalizedBarcodesReceived(LocalizedBarcodesUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyLocalizedBarcodesUnit(this, result, info);
    }
    
    /**
     * Whether you have received the localized text lines.
     */
    default void onLocalizedTextLinesReceived(LocalizedTextLinesUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyLocalizedTextLinesUnit(this, result, info);
    }

    /**
     * Whether you have received the logic lines.
     */
    default void onLogicLinesUnitReceived(LogicLinesUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyLogicLinesUnit(this, result, info);
    }

    /**
     * Whether you have received the long lines.
     */
    default void onLongLinesUnitReceived(LongLinesUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyLongLinesUnit(this, result, info);
    }

    /**
     * Whether you have received the predetected regions.
     */
    default void onPredetectedRegionsReceived(PredetectedRegionsUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyPredetectedRegionsUnit(this, result, info);
    }

    /**
     * Whether you have received the raw text lines.
     */
    default void onRawTextLinesUnitReceived(RawTextLinesUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyRawTextLinesUnit(this, result, info);
    }

    /**
     * Whether you have received the recognized text lines.
     */
    default void onRecognizedTextLinesReceived(RecognizedTextLinesUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyRecognizedTextLinesUnit(this, result, info);
    }

    /** Whether you have received the scaled barcode image. **/
    default void onScaledBarcodeImageUnitReceived(ScaledBarcodeImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyScaledBarcodeImageUnit(this, result, info);
    }

    /** Whether you have received the image scaled colour data. **/
    default void onScaledColourImageUnitReceived(ScaledColourImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyScaledColourImageUnit(this, result, info);
    }

    /** Whether you have received the short line data. **/
    default void onShortLinesUnitReceived(ShortLinesUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyShortLinesUnit(this, result, info);
    }

    /** Whether you have received the result of target ROI. **/
    default void onTargetROIResultsReceived(IntermediateResult result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyTargetROIResults(this, result, info);
    }

    /** Whether you have received the result of a task. **/
    default void onTaskResultsReceived(IntermediateResult result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyTaskResults(this, result, info);
    }

    /** Whether you have received the text-removed binary image. **/
    default void onTextRemovedBinaryImageUnitReceived(TextRemovedBinaryImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyTextRemovedBinaryImageUnit(this, result, info);
    }

    /** Whether you have received the zones(regions) which contain characters. **/
    default void onTextZonesUnitReceived(TextZonesUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyTextZonesUnit(this, result, info);
    }

    /** Whether you have received the texture detection result. **/
    default void onTextureDetectionResultUnitReceived(TextureDetectionResultUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyTextureDetectionResultUnit(this, result, info);
    }

    /** Whether you have received the texture-removed binary image. **/
    default void onTextureRemovedBinaryImageUnitReceived(TextureRemovedBinaryImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyTextureRemovedBinaryImageUnit(this, result, info);
    }

    /**
     * Whether you have received the texture-removed grayscale image.
     */
    default void onTextureRemovedGrayscaleImageUnitReceived(TextureRemovedGrayscaleImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyTextureRemovedGrayscaleImageUnit(this, result, info);
    }

    /** Whether you have received the transformed grayscale image. **/
    default void onTransformedGrayscaleImageUnitReceived(TransformedGrayscaleImageUnit result, IntermediateResultExtraInfo info) {
        IntermediateResultDispatcher.notifyTransformedGrayscaleImageUnit(this, result, info);
    }
}
