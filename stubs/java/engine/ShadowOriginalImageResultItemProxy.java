// Engine stand-in: the native getter of an original image result item.
package engine;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.OriginalImageResultItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OriginalImageResultItem.CppProxy.class)
public class ShadowOriginalImageResultItemProxy extends ShadowCapturedResultItemProxy {
    @Implementation
    protected ImageData nativeGetImageData(long instance) {
        return item(instance).image;
    }
}
