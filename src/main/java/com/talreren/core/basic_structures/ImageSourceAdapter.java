package com.talreren.core.basic_structures;

import java.util.ArrayDeque;

/**
 * A source of images for the router. Subclasses put images into the buffer; the router takes
 * them out one by one while capturing.
 */
public abstract class ImageSourceAdapter {
    private final ArrayDeque<ImageData> buffer = new ArrayDeque<>();
    private final int maxImageCount = 10;
    private int bufferOverflowProtectionMode = 0;

    public ImageSourceAdapter() {
    }

    /**
     * @return whether the source will deliver more images.
     */
    public abstract boolean hasNextImageToFetch();

    /**
     * Called when the source is to start putting images into the buffer.
     */
    public void startFetching() {
    }

    /**
     * Called when the source is to stop putting images into the buffer.
     */
    public void stopFetching() {
    }

    /**
     * @param mode 0 drops a new image while the buffer is full, 1 drops the oldest image instead.
     */
    public void setBufferOverflowProtectionMode(int mode) {
        bufferOverflowProtectionMode = mode;
    }

    public void addImageToBuffer(ImageData image) {
        synchronized (buffer) {
            if (buffer.size() >= maxImageCount) {
                if (bufferOverflowProtectionMode != 1) {
                    return;
                }
                buffer.pollFirst();
            }
            buffer.addLast(image);
        }
    }

    /**
     * Takes the oldest image out of the buffer.
     *
     * @return the image, or null when the buffer is empty.
     */
    public ImageData getImage() {
        synchronized (buffer) {
            return buffer.pollFirst();
        }
    }

    public void clearBuffer() {
        synchronized (buffer) {
            buffer.clear();
        }
    }
}
