// Engine stand-in: the natives of com.talreren.core.intermediate_results.IntermediateResultUnit.CppProxy that read a unit.
package engine;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.ImageTag;
import com.talreren.core.intermediate_results.IntermediateResultUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

@Implements(IntermediateResultUnit.CppProxy.class)
public class ShadowIntermediateResultUnitCppProxy {

    /**
     * A unit the engine made from an original image. Type 1 is a colour image unit.
     */
    static final class Unit {
        final ImageData image;
        final String hashId = UUID.randomUUID().toString();
        final String originalImageHashId;
        final long type;

        Unit(ImageData image, String originalImageHashId, long type) {
            this.image = image;
            this.originalImageHashId = originalImageHashId;
            this.type = type;
        }
    }

    static Unit unit(long instance) {
        return Records.get(instance);
    }

    @Implementation
    protected void nativeRetain(long instance) {
        Records.retain(instance);
    }

    @Implementation
    protected void nativeRelease(long instance) {
        Records.release(instance);
    }

    @Implementation
    protected ImageTag nativeGetImageTag(long instance) {
        return unit(instance).image.imageTag;
    }

    @Implementation
    protected String nativeGetOriginalImageHashId(long instance) {
        return unit(instance).originalImageHashId;
    }

    @Implementation
    protected String nativeGetHashId(long instance) {
        return unit(instance).hashId;
    }

    /**
     * The units are made from the original image unchanged: every matrix is the identity.
     */
    @Implementation
    protected float[] nativeGetTransformMatrixValues(long instance, int index) {
        return new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1};
    }

    @Implementation
    protected long nativeGetType(long instance) {
        return unit(instance).type;
    }
}
