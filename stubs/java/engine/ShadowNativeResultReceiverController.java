// Engine stand-in: the natives of com.talreren.cvr.intermediate_results.native_irr.NativeResultReceiverController.
package engine;

import com.talreren.cvr.intermediate_results.native_irr.NativeResultReceiverController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.ref.WeakReference;

@Implements(NativeResultReceiverController.class)
public class ShadowNativeResultReceiverController {
    @RealObject
    private NativeResultReceiverController controller;

    @Implementation
    protected long nativeCreateInstance() {
        return Records.put(new WeakReference<>(controller));
    }

    @Implementation
    protected void nativeDestroyInstance(long instance) {
        Records.release(instance);
    }
}
