// Engine stand-in: the natives of com.talreren.cvr.intermediate_results.IntermediateResultManager.
package engine;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.cvr.intermediate_results.IntermediateResultManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IntermediateResultManager.class)
public class ShadowIntermediateResultManager {

    @Implementation
    protected void nativeAddResultReceiver(long instance, long handler) {
        Router router = Records.get(instance);
        router.intermediateReceiver = handler;
    }

    @Implementation
    protected void nativeRemoveResultReceiver(long instance, long handler) {
        Router router = Records.get(instance);
        router.intermediateReceiver = 0;
    }

    @Implementation
    protected ImageData nativeGetOriginalImage(long instance, String taskUUID) {
        Router router = Records.get(instance);
        return router.original(taskUUID);
    }
}
