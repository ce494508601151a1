/*
 * Passes each colour image unit reported to this receiver on to the added receivers, but only
 * while the router state gate reports active. A native instance is created when the controller is
 * built and destroyed when it is finalized. Receivers sit in a copy-on-write list, so adding or
 * removing one during a dispatch leaves the loop in progress unchanged.
 */
package com.talreren.cvr.intermediate_results.native_irr;

import com.talreren.core.intermediate_results.ColourImageUnit;
import com.talreren.core.intermediate_results.IntermediateResultExtraInfo;
import com.talreren.cvr.intermediate_results.IntermediateResultReceiver;

import java.util.concurrent.CopyOnWriteArrayList;

import internal.RouterState;
import nativelib.NativeLibInit;

/**
 * Forwards the units the native side reports to the added receivers while the router is active.
 */
public final class NativeResultReceiverController implements IntermediateResultReceiver {
    static {
        // Reading NativeLibInit.loaded initializes that class before the natives below are used.
        int libInit = NativeLibInit.loaded;
    }

    private final CopyOnWriteArrayList<IntermediateResultReceiver> receivers = new CopyOnWriteArrayList<>();
    private final RouterState gate;
    public long handle;

    public NativeResultReceiverController(RouterState gate) {
        this.gate = gate;
        handle = nativeCreateInstance();
    }

    public void addReceiver(IntermediateResultReceiver receiver) {
        // Null and already-added receivers are ignored, so no receiver gets the same unit twice in
        // one dispatch.
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void removeReceiver(IntermediateResultReceiver receiver) {
        receivers.remove(receiver);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        nativeDestroyInstance(handle);
        handle = 0L;
    }

    @Override
    public void onColourImageUnitReceived(ColourImageUnit result, IntermediateResultExtraInfo info) {
        for (IntermediateResultReceiver receiver : receivers) {
            // The gate is checked again before each receiver, so if the router stops partway
            // through, the remaining receivers are skipped.
            if (gate.isActive()) {
                receiver.onColourImageUnitReceived(result, info);
            }
        }
    }

    private native long nativeCreateInstance();

    private native void nativeDestroyInstance(long instance);
}
