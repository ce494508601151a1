// Engine stand-in: the natives that hand parser resources to the engine for the router's loader.
package engine;

import com.talreren.cvr.resource_loader.NativeResourceLoaderUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The same parser-resource store as CodeParser's natives. */
@Implements(NativeResourceLoaderUtil.class)
public class ShadowNativeResourceLoaderUtil {
    @Implementation
    protected static String nativeGetMapNameBySpecification(String specification, int length) {
        return Parser.mapName(specification, length);
    }

    @Implementation
    protected static int nativeAppendResourceBuffer(String specificationName, String specification, int specificationLength, String map, int mapLength) {
        Parser.append(specificationName, specification, specificationLength, map, mapLength);
        return 0;
    }
}
