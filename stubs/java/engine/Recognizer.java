// Engine stand-in: what the native engine does with one image under one template.
package engine;

import com.google.gson.JsonObject;
import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.cvr.CapturedResult;

/**
 * Processes one image with a template into a CapturedResult.
 */
public final class Recognizer {
    private Recognizer() {
    }

    public static CapturedResult capture(ImageData image, JsonObject template, String imageHashId) {
        return new CapturedResult(imageHashId, image.imageTag, new CapturedResultItem[0], null, 0, "Successful.");
    }
}
