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
    ObservationParameters getObservationParameters();

    /** Whether you have received the image binary **/
    void onBinaryImageUnitReceived(BinaryImageUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the candidate barcode zones. **/
    void onCandidateBarcodeZonesUnitReceived(CandidateBarcodeZonesUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the candidate quad edges. **/
    void onCandidateQuadEdgesUnitReceived(CandidateQuadEdgesUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the image colour data. **/
    void onColourImageUnitReceived(ColourImageUnit result, IntermediateResultExtraInfo info);

    /**
     * Whether you have received the complemented barcode image.
     */
    void onComplementedBarcodeImageUnitReceived(ComplementedBarcodeImageUnit result, IntermediateResultExtraInfo info);

    /**
     * Whether you have received the contours.
     */
    void onContoursUnitReceived(ContoursUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the corners data. **/
    void onCornersUnitReceived(CornersUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the decoded barcodes. **/
    void onDecodedBarcodesReceived(DecodedBarcodesUnit result, IntermediateResultExtraInfo info);

    /**
     * Whether you have received the deformation resisted barcode image.
     */
    void onDeformationResistedBarcodeImageUnitReceived(DeformationResistedBarcodeImageUnit result, IntermediateResultExtraInfo info);

    /**
     * Intermediate result of document scan, whether you have received the deskewed image.
     */
    void onDeskewedImageReceived(DeskewedImageUnit result, IntermediateResultExtraInfo info);

    /**
     * Intermediate result of document scan, whether you have received the detected quads.
     */
    void onDetectedQuadsReceived(DetectedQuadsUnit result, IntermediateResultExtraInfo info);

    /**
     * Whether you have received the enhancement of the grayscale image.
     */
    void onEnhancedGrayscaleImageUnitReceived(EnhancedGrayscaleImageUnit result, IntermediateResultExtraInfo info);

    /** Intermediate result of document scan, whether you have received a enhanced image. **/
    void onEnhancedImageReceived(EnhancedImageUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the image grayscale data. **/
    void onGrayscaleImageUnitReceived(GrayscaleImageUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the line segment data. **/
    void onLineSegmentsUnitReceived(LineSegmentsUnit result, IntermediateResultExtraInfo info);

    /**
     * Whether you have received the localized barcodes.
     */
    void onLocalizedBarcodesReceived(LocalizedBarcodesUnit result, IntermediateResultExtraInfo info);
    
    /**
     * Whether you have received the localized text lines.
     */
    void onLocalizedTextLinesReceived(LocalizedTextLinesUnit result, IntermediateResultExtraInfo info);

    /**
     * Whether you have received the logic lines.
     */
    void onLogicLinesUnitReceived(LogicLinesUnit result, IntermediateResultExtraInfo info);

    /**
     * Whether you have received the long lines.
     */
    void onLongLinesUnitReceived(LongLinesUnit result, IntermediateResultExtraInfo info);

    /**
     * Whether you have received the predetected regions.
     */
    void onPredetectedRegionsReceived(PredetectedRegionsUnit result, IntermediateResultExtraInfo info);

    /**
     * Whether you have received the raw text lines.
     */
    void onRawTextLinesUnitReceived(RawTextLinesUnit result, IntermediateResultExtraInfo info);

    /**
     * Whether you have received the recognized text lines.
     */
    void onRecognizedTextLinesReceived(RecognizedTextLinesUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the scaled barcode image. **/
    void onScaledBarcodeImageUnitReceived(ScaledBarcodeImageUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the image scaled colour data. **/
    void onScaledColourImageUnitReceived(ScaledColourImageUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the short line data. **/
    void onShortLinesUnitReceived(ShortLinesUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the result of target ROI. **/
    void onTargetROIResultsReceived(IntermediateResult result, IntermediateResultExtraInfo info);

    /** Whether you have received the result of a task. **/
    void onTaskResultsReceived(IntermediateResult result, IntermediateResultExtraInfo info);

    /** Whether you have received the text-removed binary image. **/
    void onTextRemovedBinaryImageUnitReceived(TextRemovedBinaryImageUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the zones(regions) which contain characters. **/
    void onTextZonesUnitReceived(TextZonesUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the texture detection result. **/
    void onTextureDetectionResultUnitReceived(TextureDetectionResultUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the texture-removed binary image. **/
    void onTextureRemovedBinaryImageUnitReceived(TextureRemovedBinaryImageUnit result, IntermediateResultExtraInfo info);

    /**
     * Whether you have received the texture-removed grayscale image.
     */
    void onTextureRemovedGrayscaleImageUnitReceived(TextureRemovedGrayscaleImageUnit result, IntermediateResultExtraInfo info);

    /** Whether you have received the transformed grayscale image. **/
    void onTransformedGrayscaleImageUnitReceived(TransformedGrayscaleImageUnit result, IntermediateResultExtraInfo info);
}
