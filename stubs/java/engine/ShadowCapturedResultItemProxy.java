// Engine stand-in: the native retain, release and type of every captured result item's proxy.
package engine;

import com.talreren.core.basic_structures.CapturedResultItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Reads the item's record by handle; the item proxies' shadows extend this one, as their classes do. */
@Implements(CapturedResultItem.CppProxy.class)
public class ShadowCapturedResultItemProxy {
    static Item item(long instance) {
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
    protected int nativeGetType(long instance) {
        return item(instance).type;
    }
}
