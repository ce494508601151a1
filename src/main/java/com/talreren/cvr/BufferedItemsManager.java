package com.talreren.cvr;

/**
 * Manages the items the router buffers for one capture session.
 */
public class BufferedItemsManager {
    private final long mInstance;

    private BufferedItemsManager(long instance) {
        mInstance = instance;
    }

    static BufferedItemsManager newInstance(long routerInstance) {
        return new BufferedItemsManager(routerInstance);
    }
}
