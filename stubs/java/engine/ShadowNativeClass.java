// Engine stand-in: the native side of NativeResultDispatcher (com.talreren.cvr.native_crr.NativeClass).
package engine;

import com.talreren.cvr.native_crr.NativeResultDispatcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.ref.WeakReference;

@Implements(className = "com.talreren.cvr.native_crr.NativeClass")
public class ShadowNativeClass {

    /**
     * A dispatcher and the result types it observes.
     */
    static final class Dispatcher {
        final WeakReference<NativeResultDispatcher> receiver;
        volatile int types;

        Dispatcher(NativeResultDispatcher receiver) {
            this.receiver = new WeakReference<>(receiver);
        }
    }

    @Implementation
    protected static long nativeCreateInstance(NativeResultDispatcher dispatcher) {
        return Records.put(new Dispatcher(dispatcher));
    }

    /**
     * The receiver method of each result type bit; any other value names onCapturedResultReceived.
     */
    @Implementation
    protected static String[] nativeGetMethodNameAndArgsName(int type) {
        return switch (type) {
            case 0x01 -> new String[]{"onOriginalImageResultReceived", "Lcom/talreren/core/basic_structures/OriginalImageResultItem;"};
            case 0x02 -> new String[]{"onDecodedBarcodesReceived", "Lcom/talreren/dbr/DecodedBarcodesResult;"};
            case 0x04 -> new String[]{"onRecognizedTextLinesReceived", "Lcom/talreren/dlr/RecognizedTextLinesResult;"};
            case 0x08, 0x10, 0x40 -> new String[]{"onProcessedDocumentResultReceived", "Lcom/talreren/ddn/ProcessedDocumentResult;"};
            case 0x20 -> new String[]{"onParsedResultsReceived", "Lcom/talreren/dcp/ParsedResult;"};
            default -> new String[]{"onCapturedResultReceived", "Lcom/talreren/cvr/CapturedResult;"};
        };
    }

    @Implementation
    protected static void nativeSetObservedTypes(long instance, int types) {
        Dispatcher dispatcher = Records.get(instance);
        dispatcher.types = types;
    }

    @Implementation
    protected static void nativeDestroyInstance(long instance) {
        Records.release(instance);
    }

    static Class<?> type(String descriptor) {
        try {
            return Class.forName(descriptor.substring(1, descriptor.length() - 1).replace('/', '.'));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
