// Engine stand-in: the native getters of a detected quad result item.
package engine;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.ddn.DetectedQuadResultItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DetectedQuadResultItem.CppProxy.class)
public class ShadowDetectedQuadResultItemProxy extends ShadowCapturedResultItemProxy {
    @Implementation
    protected int nativeGetConfidenceAsDocumentBoundary(long instance) {
        return item(instance).confidence;
    }

    @Implementation
    protected int nativeGetCrossVerificationStatus(long instance) {
        return item(instance).crossVerificationStatus;
    }

    @Implementation
    protected Quadrilateral nativeGetLocation(long instance) {
        return new Quadrilateral(item(instance).location);
    }
}
