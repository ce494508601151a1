/*
 * Fans out results coming from a native instance to registered Java receivers. Each kind of result
 * goes only to receivers whose class overrides the matching callback. addReceiver inspects the
 * receiver's class by reflection to build a per-receiver bit mask, ORs every mask into
 * observedTypes and passes that union to native code. removeReceiver rebuilds the union from the
 * receivers that remain. Every delivery also checks the shared RouterState gate, once per
 * receiver.
 */
package com.talreren.cvr.native_crr;

import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.cvr.CapturedResult;
import com.talreren.cvr.CapturedResultReceiver;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dcp.ParsedResult;
import com.talreren.ddn.ProcessedDocumentResult;
import com.talreren.dlr.RecognizedTextLinesResult;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import internal.RouterState;

public final class NativeResultDispatcher implements CapturedResultReceiver {
    /**
     * Maps each receiver to its mask: bits 0x0001 to 0x0040 mark typed callbacks and 0x80000000
     * marks the combined-result callback.
     */
    public final ConcurrentHashMap<CapturedResultReceiver, Integer> receivers;
    /**
     * Union of all receiver masks, and the value last sent through nativeSetObservedTypes.
     */
    public int observedTypes;
    public final RouterState gate;
    public long nativeHandle;

    public NativeResultDispatcher(RouterState gate) {
        receivers = new ConcurrentHashMap<>();
        observedTypes = 0;
        this.gate = gate;
        // The native instance receives this object, so it can invoke the on...Received methods.
        // The handle is needed by every later native call until finalize releases it.
        nativeHandle = NativeClass.nativeCreateInstance(this);
    }

    public final void addReceiver(CapturedResultReceiver receiver) {
        if (receiver == null) {
            return;
        }
        Class<?> actualClass = receiver.getClass();
        int typeMask = 0;
        // Set a bit for every callback type whose method the receiver overrides
        for (int type = 0x0001; type <= 0x0040; type = type << 1) {
            // Native code supplies the method name for this type, followed by one type descriptor
            // per argument.
            String[] methodNameAndArgsName = NativeClass.nativeGetMethodNameAndArgsName(type);
            String methodName = methodNameAndArgsName[0];
            Class<?>[] args = new Class<?>[methodNameAndArgsName.length - 1];
            try {
                for (int i = 1; i < methodNameAndArgsName.length; ++i) {
                    // A descriptor such as "Lcom/x/Y;" becomes "com.x.Y": slashes turn into dots,
                    // the semicolon is dropped and the leading L is stripped below.
                    String clsName = methodNameAndArgsName[i].replace("/", ".").replace(";", "");
                    if (clsName.startsWith("L")) {
                        clsName = clsName.substring(1);
                    }
                    args[i - 1] = Class.forName(clsName);
                }
                Method parentMethod = CapturedResultReceiver.class.getMethod(methodName, args);
                // If the class does not override the method, getMethod returns the interface's own
                // Method, which equals parentMethod and adds no bit. An override has a different
                // declaring class, so the type bit is set.
                Method actualMethod = actualClass.getMethod(methodName, args);
                typeMask |= parentMethod.equals(actualMethod) ? 0 : type;
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // Ignore
            }
        }

        try {
            Method parentMethod = CapturedResultReceiver.class.getMethod("onCapturedResultReceived", CapturedResult.class);
            Method actualMethod = actualClass.getMethod("onCapturedResultReceived", CapturedResult.class);
            // The combined-result callback uses the top bit 0x80000000, which is negative as an
            // int. No typed dispatch below tests this bit.
            typeMask |= parentMethod.equals(actualMethod) ? 0 : 0x80000000;
        } catch (NoSuchMethodException e) {
            // Ignore
        }

        // Adding the same receiver again replaces its stored mask.
        receivers.put(receiver, typeMask);
        observedTypes |= typeMask;

        NativeClass.nativeSetObservedTypes(nativeHandle, observedTypes);
    }

    public final void removeReceiver(CapturedResultReceiver receiver) {
        if (receiver == null) {
            return;
        }
        receivers.remove(receiver);
        // The union is rebuilt from scratch because an OR cannot be undone per receiver. For
        // example, with masks 0x02 and 0x06, removing the second must leave 0x02, which
        // subtracting 0x06 would lose.
        observedTypes = 0;
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            observedTypes |= entry.getValue();
        }
        NativeClass.nativeSetObservedTypes(nativeHandle, observedTypes);
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        // Releases the native instance, then zeroes the handle.
        NativeClass.nativeDestroyInstance(nativeHandle);
        nativeHandle = 0L;
    }

    @Override
    public final void onOriginalImageResultReceived(OriginalImageResultItem result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            // The gate is checked for each receiver, so if it turns inactive partway through the
            // loop, the remaining receivers are skipped.
            if ((entry.getValue() & 0x0001) != 0 && gate.isActive()) {
                entry.getKey().onOriginalImageResultReceived(result);
            }
        }
    }

    @Override
    public final void onDecodedBarcodesReceived(DecodedBarcodesResult result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            if ((entry.getValue() & 0x0002) != 0 && gate.isActive()) {
                entry.getKey().onDecodedBarcodesReceived(result);
            }
        }
    }

    @Override
    public final void onRecognizedTextLinesReceived(RecognizedTextLinesResult result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            if ((entry.getValue() & 0x0004) != 0 && gate.isActive()) {
                entry.getKey().onRecognizedTextLinesReceived(result);
            }
        }
    }

    @Override
    public final void onProcessedDocumentResultReceived(ProcessedDocumentResult result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            // Any one of three bits routes here. A receiver whose mask is 0x0010 receives this
            // callback.
            if ((entry.getValue() & (0x0008 | 0x0010 | 0x0040)) != 0 && gate.isActive()) {
                entry.getKey().onProcessedDocumentResultReceived(result);
            }
        }
    }

    @Override
    public final void onParsedResultsReceived(ParsedResult result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            if ((entry.getValue() & 0x0020) != 0 && gate.isActive()) {
                entry.getKey().onParsedResultsReceived(result);
            }
        }
    }

    @Override
    public final void onCapturedResultReceived(CapturedResult result) {
        for (Map.Entry<CapturedResultReceiver, Integer> entry : receivers.entrySet()) {
            // No mask check applies: while the gate is active, every registered receiver gets the
            // combined result. The 0x80000000 bit only affects what native code is told to
            // observe.
            if (gate.isActive()) {
                entry.getKey().onCapturedResultReceived(result);
            }
        }
    }
}
