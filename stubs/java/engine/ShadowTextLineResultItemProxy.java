// Engine stand-in: the native getters of a text line result item.
package engine;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.dlr.CharacterResult;
import com.talreren.dlr.TextLineResultItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The text is read pixel for pixel, so the raw text is the text. */
@Implements(TextLineResultItem.CppProxy.class)
public class ShadowTextLineResultItemProxy extends ShadowCapturedResultItemProxy {
    @Implementation
    protected CharacterResult[] nativeGetCharacterResults(long instance) {
        return item(instance).characters.clone();
    }

    @Implementation
    protected int nativeGetConfidence(long instance) {
        return item(instance).confidence;
    }

    @Implementation
    protected Quadrilateral nativeGetLocation(long instance) {
        return new Quadrilateral(item(instance).location);
    }

    @Implementation
    protected String nativeGetRawText(long instance) {
        return item(instance).text;
    }

    @Implementation
    protected String nativeGetSpecificationName(long instance) {
        return item(instance).specification;
    }

    @Implementation
    protected String nativeGetText(long instance) {
        return item(instance).text;
    }
}
