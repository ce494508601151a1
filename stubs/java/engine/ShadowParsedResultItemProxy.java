// Engine stand-in: the native getters of a parsed result item.
package engine;

import com.talreren.dcp.ParsedResultItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The code type is the name of the specification that parsed the code. */
@Implements(ParsedResultItem.CppProxy.class)
public class ShadowParsedResultItemProxy extends ShadowCapturedResultItemProxy {
    @Implementation
    protected String nativeGetCodeType(long instance) {
        return item(instance).specification;
    }

    @Implementation
    protected String nativeGetJsonString(long instance) {
        return item(instance).json;
    }
}
