package com.talreren.dce;

import com.talreren.core.basic_structures.ImageData;

/**
 * Receives the photo taken by CameraEnhancer.takePhoto.
 */
public interface PhotoListener {
    /**
     * @param photo the photo as an NV21 image
     */
    void onPhotoOutput(ImageData photo);
}
