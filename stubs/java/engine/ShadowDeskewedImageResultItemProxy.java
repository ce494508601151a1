// Engine stand-in: the native getters of a deskewed image result item.
package engine;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.ddn.DeskewedImageResultItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DeskewedImageResultItem.CppProxy.class)
public class ShadowDeskewedImageResultItemProxy extends ShadowCapturedResultItemProxy {
    @Implementation
    protected int nativeGetCrossVerificationStatus(long instance) {
        return item(instance).crossVerificationStatus;
    }

    @Implementation
    protected ImageData nativeGetImageData(long instance) {
        return item(instance).image;
    }

    @Implementation
    protected float[] nativeGetOriginalToLocalMatrix(long instance) {
        return item(instance).matrix.clone();
    }

    @Implementation
    protected Quadrilateral nativeGetSourceDeskewQuad(long instance) {
        return new Quadrilateral(item(instance).location);
    }
}
