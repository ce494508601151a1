// Engine stand-in: the native getters of a barcode result item.
package engine;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.dbr.BarcodeDetails;
import com.talreren.dbr.BarcodeResultItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ZXing reports neither DPM nor mirroring, and no format details. */
@Implements(BarcodeResultItem.CppProxy.class)
public class ShadowBarcodeResultItemProxy extends ShadowCapturedResultItemProxy {
    @Implementation
    protected int nativeGetAngle(long instance) {
        return item(instance).angle;
    }

    @Implementation
    protected byte[] nativeGetBytes(long instance) {
        return item(instance).bytes;
    }

    @Implementation
    protected int nativeGetConfidence(long instance) {
        return item(instance).confidence;
    }

    @Implementation
    protected BarcodeDetails nativeGetDetails(long instance) {
        return new BarcodeDetails();
    }

    @Implementation
    protected long nativeGetFormat(long instance) {
        return item(instance).format;
    }

    @Implementation
    protected String nativeGetFormatString(long instance) {
        return item(instance).formatString;
    }

    @Implementation
    protected Quadrilateral nativeGetLocation(long instance) {
        return new Quadrilateral(item(instance).location);
    }

    @Implementation
    protected int nativeGetModuleSize(long instance) {
        return item(instance).moduleSize;
    }

    @Implementation
    protected String nativeGetText(long instance) {
        return item(instance).text;
    }

    /**
     * This getter and nativeIsMirrored ignore the handle and always give false, where the native
     * getters read each flag from the decoded item.
     */
    @Implementation
    protected boolean nativeIsDPM(long instance) {
        return false;
    }

    @Implementation
    protected boolean nativeIsMirrored(long instance) {
        return false;
    }
}
