// Engine stand-in: the native getters of an enhanced image result item.
package engine;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.ddn.EnhancedImageResultItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EnhancedImageResultItem.CppProxy.class)
public class ShadowEnhancedImageResultItemProxy extends ShadowCapturedResultItemProxy {
    @Implementation
    protected ImageData nativeGetImageData(long instance) {
        return item(instance).image;
    }

    @Implementation
    protected float[] nativeGetOriginalToLocalMatrix(long instance) {
        return item(instance).matrix.clone();
    }
}
