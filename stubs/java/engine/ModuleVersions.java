// Engine stand-in: the version natives of the modules (all but CameraEnhancerModule), with stand-in versions.
package engine;

import com.talreren.cvr.CaptureVisionRouterModule;
import com.talreren.dbr.BarcodeReaderModule;
import com.talreren.dcp.CodeParserModule;
import com.talreren.dcp.dedicator.CodeParserDedicatorModule;
import com.talreren.ddn.DocumentNormalizerModule;
import com.talreren.dip.ImageProcessingModule;
import com.talreren.dlr.LabelRecognizerModule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadows that replace each module's native nativeGetVersion with a fixed string, so a
 * test never sees the version the loaded native library would report.
 */
public final class ModuleVersions {
    private ModuleVersions() {
    }

    @Implements(CaptureVisionRouterModule.class)
    public static class Router {
        @Implementation
        protected static String nativeGetVersion() {
            return "3.0.30.0-standin";
        }
    }

    @Implements(BarcodeReaderModule.class)
    public static class BarcodeReader {
        @Implementation
        protected static String nativeGetVersion() {
            return "11.0.30.0-standin";
        }
    }

    @Implements(LabelRecognizerModule.class)
    public static class LabelRecognizer {
        @Implementation
        protected static String nativeGetVersion() {
            return "4.0.30.0-standin";
        }
    }

    @Implements(DocumentNormalizerModule.class)
    public static class DocumentNormalizer {
        @Implementation
        protected static String nativeGetVersion() {
            return "3.0.30.0-standin";
        }
    }

    @Implements(CodeParserModule.class)
    public static class CodeParser {
        @Implementation
        protected static String nativeGetVersion() {
            return "3.0.30.0-standin";
        }
    }

    @Implements(CodeParserDedicatorModule.class)
    public static class CodeParserDedicator {
        @Implementation
        protected static String nativeGetVersion() {
            return "3.0.30.0-standin";
        }
    }

    @Implements(ImageProcessingModule.class)
    public static class ImageProcessing {
        @Implementation
        protected static String nativeGetVersion() {
            return "3.0.30.0-standin";
        }
    }
}
