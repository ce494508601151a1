package com.talreren.cvr;

import k2.ResourceLoader;

/**
 * Runs one of two {@link CaptureVisionRouter} operations for the given resources and request id.
 */
public final class RouterDispatchTask implements Runnable {
    /**
     * Resources passed to the operation.
     */
    public final DCVResources resources;
    /**
     * Target of the operation.
     */
    public final ResourceLoader router;
    /**
     * Request id passed to the operation.
     */
    public final int requestId;

    /**
     * Selects the operation: 0 runs {@link CaptureVisionRouter#loadModel}, any other value {@link CaptureVisionRouter#releaseModel}.
     */
    public final int mode;

    /**
     * @param router    target of the operation
     * @param resources resources passed to the operation
     * @param rCode     request id
     * @param mode      operation selector
     */
    public RouterDispatchTask(ResourceLoader router, DCVResources resources, int rCode, int mode) {
        // All fields are final, so running the same instance again repeats the same operation with
        // the same arguments.
        this.mode = mode;
        this.router = router;
        this.resources = resources;
        this.requestId = rCode;
    }

    public @Override
    void run() {
        // Only mode 0 loads. Every other value, negatives included, releases.
        switch (mode) {
            case 0:
                CaptureVisionRouter.loadModel(router, resources, requestId);
                break;
            default:
                CaptureVisionRouter.releaseModel(router, resources, requestId);
                break;
        }
    }
}
