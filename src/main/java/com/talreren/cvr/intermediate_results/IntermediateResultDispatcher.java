/*
 * Supplies the do-nothing bodies behind the default methods of IntermediateResultReceiver. Each
 * default callback there, and getObservationParameters, forwards here with the receiver itself,
 * the result and its extra info. Every notify method has an empty body and reads none of its
 * arguments, so a receiver that overrides nothing ignores all results, and null arguments pass
 * without error. The class is abstract and has only static methods, so it keeps no state and needs
 * no instance. To act on a result, a receiver overrides the matching interface method, and that
 * call then no longer reaches this class.
 */
package com.talreren.cvr.intermediate_results;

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

// No-op fallbacks for the receiver callbacks.
public abstract class IntermediateResultDispatcher{
    /**
     * Reached from the default IntermediateResultReceiver.getObservationParameters, so a receiver
     * that does not override it reports null observation parameters. The receiver argument is not
     * consulted, so the answer is the same for every receiver.
     */
    public static ObservationParameters getObservationParameters(IntermediateResultReceiver receiver){
        return null;
    }
    /**
     * Takes the generic IntermediateResult rather than a specific unit type, and nothing here
     * inspects the result.
     */
    public static void notifyTargetROIResults(IntermediateResultReceiver receiver, IntermediateResult result, IntermediateResultExtraInfo info){
    }
    /**
     * Same shape as the target ROI hook, but reached from onTaskResultsReceived; the result and
     * info are dropped.
     */
    public static void notifyTaskResults(IntermediateResultReceiver receiver, IntermediateResult result, IntermediateResultExtraInfo info){
    }

    // core
    public static void notifyBinaryImageUnit(IntermediateResultReceiver receiver, BinaryImageUnit result, IntermediateResultExtraInfo info){
    }
    /**
     * Each core hook is matched to one default onXUnitReceived method of the receiver by the unit
     * type of its second parameter.
     */
    public static void notifyColourImageUnit(IntermediateResultReceiver receiver, ColourImageUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyContoursUnit(IntermediateResultReceiver receiver, ContoursUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyEnhancedGrayscaleImageUnit(IntermediateResultReceiver receiver, EnhancedGrayscaleImageUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyGrayscaleImageUnit(IntermediateResultReceiver receiver, GrayscaleImageUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyLineSegmentsUnit(IntermediateResultReceiver receiver, LineSegmentsUnit result, IntermediateResultExtraInfo info){
    }
    /**
     * The logic-lines and long-lines hooks take unit types imported from the ddn package, although
     * they sit among the core hooks. onLogicLinesUnitReceived and onLongLinesUnitReceived forward
     * here.
     */
    public static void notifyLogicLinesUnit(IntermediateResultReceiver receiver, LogicLinesUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyLongLinesUnit(IntermediateResultReceiver receiver, LongLinesUnit result, IntermediateResultExtraInfo info){
    }
    /**
     * Reached from onPredetectedRegionsReceived, whose name lacks the Unit suffix, so searching by
     * the receiver method name will not find this method.
     */
    public static void notifyPredetectedRegionsUnit(IntermediateResultReceiver receiver, PredetectedRegionsUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyScaledColourImageUnit(IntermediateResultReceiver receiver, ScaledColourImageUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyShortLinesUnit(IntermediateResultReceiver receiver, ShortLinesUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyTextRemovedBinaryImageUnit(IntermediateResultReceiver receiver, TextRemovedBinaryImageUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyTextZonesUnit(IntermediateResultReceiver receiver, TextZonesUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyTextureDetectionResultUnit(IntermediateResultReceiver receiver, TextureDetectionResultUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyTextureRemovedBinaryImageUnit(IntermediateResultReceiver receiver, TextureRemovedBinaryImageUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyTextureRemovedGrayscaleImageUnit(IntermediateResultReceiver receiver, TextureRemovedGrayscaleImageUnit result, IntermediateResultExtraInfo info){
    }
    /**
     * Returns at once like the other hooks, so any handling of a transformed grayscale image has
     * to go in an override of onTransformedGrayscaleImageUnitReceived.
     */
    public static void notifyTransformedGrayscaleImageUnit(IntermediateResultReceiver receiver, TransformedGrayscaleImageUnit result, IntermediateResultExtraInfo info){
    }

    // ddn
    public static void notifyCandidateQuadEdgesUnit(IntermediateResultReceiver receiver, CandidateQuadEdgesUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyCornersUnit(IntermediateResultReceiver receiver, CornersUnit result, IntermediateResultExtraInfo info){
    }
    /**
     * onDeskewedImageReceived, onDetectedQuadsReceived and onEnhancedImageReceived drop the Unit
     * suffix but still forward to the ddn hooks named after their unit types.
     */
    public static void notifyDeskewedImageUnit(IntermediateResultReceiver receiver, DeskewedImageUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyDetectedQuadsUnit(IntermediateResultReceiver receiver, DetectedQuadsUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyEnhancedImageUnit(IntermediateResultReceiver receiver, EnhancedImageUnit result, IntermediateResultExtraInfo info){
    }

    // dbr
    public static void notifyCandidateBarcodeZonesUnit(IntermediateResultReceiver receiver, CandidateBarcodeZonesUnit result, IntermediateResultExtraInfo info){
    }
    /**
     * onDecodedBarcodesReceived and onLocalizedBarcodesReceived forward to the DecodedBarcodesUnit
     * and LocalizedBarcodesUnit hooks below, while the barcode image callbacks keep the full unit
     * name.
     */
    public static void notifyComplementedBarcodeImageUnit(IntermediateResultReceiver receiver, ComplementedBarcodeImageUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyDecodedBarcodesUnit(IntermediateResultReceiver receiver, DecodedBarcodesUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyDeformationResistedBarcodeImageUnit(IntermediateResultReceiver receiver, DeformationResistedBarcodeImageUnit result, IntermediateResultExtraInfo info){
    }
    public static void notifyLocalizedBarcodesUnit(IntermediateResultReceiver receiver, LocalizedBarcodesUnit result, IntermediateResultExtraInfo info){
    }
    /**
     * The scaled barcode image unit is not stored, so nothing here holds a reference to it after
     * the call returns.
     */
    public static void notifyScaledBarcodeImageUnit(IntermediateResultReceiver receiver, ScaledBarcodeImageUnit result, IntermediateResultExtraInfo info){
    }

    // dlr
    public static void notifyLocalizedTextLinesUnit(IntermediateResultReceiver receiver, LocalizedTextLinesUnit result, IntermediateResultExtraInfo info){
    }
    /**
     * onRawTextLinesUnitReceived keeps the Unit suffix, while onLocalizedTextLinesReceived and
     * onRecognizedTextLinesReceived do not; all three land on empty bodies.
     */
    public static void notifyRawTextLinesUnit(IntermediateResultReceiver receiver, RawTextLinesUnit result, IntermediateResultExtraInfo info){
    }
    /**
     * Following the pattern, a new unit type gets a hook here and a default method in
     * IntermediateResultReceiver that forwards to it with this.
     */
    public static void notifyRecognizedTextLinesUnit(IntermediateResultReceiver receiver, RecognizedTextLinesUnit result, IntermediateResultExtraInfo info){
    }
}
