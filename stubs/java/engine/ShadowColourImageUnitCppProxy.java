// Engine stand-in: the natives of com.talreren.core.intermediate_results.ColourImageUnit.CppProxy.
package engine;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.intermediate_results.ColourImageUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ColourImageUnit.CppProxy.class)
public class ShadowColourImageUnitCppProxy extends ShadowIntermediateResultUnitCppProxy {

    @Implementation
    protected ImageData nativeGetImageData(long instance) {
        return unit(instance).image;
    }
}
