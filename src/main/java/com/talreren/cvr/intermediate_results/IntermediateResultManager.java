/*
 * Wraps a native intermediate-result manager addressed by the handle in mInstance. Receivers are
 * not registered natively one by one. The first addResultReceiver creates a single
 * NativeResultReceiverController and registers its handle, and later receivers join that
 * controller. removeResultReceiverController unregisters the controller, and finalize does the
 * same through destroy.
 */
package com.talreren.cvr.intermediate_results;

import androidx.annotation.Keep;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.cvr.intermediate_results.native_irr.NativeResultReceiverController;

import nativelib.NativeLibInit;
import internal.RouterState;

@Keep
public class IntermediateResultManager
{
    static
    {
        int unused = NativeLibInit.loaded; // triggers static initialization of NativeLibInit
    }
    private native void nativeAddResultReceiver(long mInstance, long handler);
    private native ImageData nativeGetOriginalImage(long mInstance, String taskUUID);
    private native void nativeRemoveResultReceiver(long mInstance, long handler);
    private NativeResultReceiverController nativeIRR = null;
    private RouterState mRouterState;
    /**
     * Read only when the controller is created, so it must be set before the first
     * addResultReceiver to take effect.
     */
    public void setRouterState(RouterState value)
    {
        mRouterState = value;
    }
    private final long mInstance;



    private IntermediateResultManager(long instance)
    {
        mInstance = instance;
    }

    private void destroy()
    {
        removeResultReceiverController();
    }
    /**
    * Add intermediate result receiver
    * @param receiver intermediate result receiver
    */
    public void addResultReceiver(IntermediateResultReceiver receiver)
    {
        // A controller exists only between the first add and the next
        // removeResultReceiverController.
        if (nativeIRR == null) {
            nativeIRR = new NativeResultReceiverController(mRouterState);
            nativeAddResultReceiver(mInstance, nativeIRR.handle);
        }
        if (nativeIRR != null) {
            nativeIRR.addReceiver(receiver);
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    /**
    * Get original image data by task UUID
    * @param taskUUID task UUID
    * @return original image
    */
    public ImageData getOriginalImage(String taskUUID)
    {
        return nativeGetOriginalImage(mInstance, taskUUID);
    }

    /**
    * Remove intermediate result receiver
    * @param receiver intermediate result receiver
    */
    public void removeResultReceiver(IntermediateResultReceiver receiver)
    {
        // Detaches the receiver from the controller only; the controller stays registered natively
        // even when no receivers remain.
        if (nativeIRR != null) {
            nativeIRR.removeReceiver(receiver);
        }
    }
    /**
     * Remove intermediate result receiver controller
     */
    public void removeResultReceiverController()
    {
        if (nativeIRR != null) {
            nativeRemoveResultReceiver(mInstance, nativeIRR.handle);
            // Clearing the field makes the next addResultReceiver build and register a fresh
            // controller, and a repeated call here does nothing.
            nativeIRR = null;
        }
    }
}
