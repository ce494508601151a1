// Stand-in for the engine's link from its frame analysis back to the enhancer (JNI keeps it natively): records which enhancer owns each CameraEnhancerAlgorithm.
package engine;

import androidx.lifecycle.LifecycleOwner;

import com.talreren.dce.CameraEnhancer;
import com.talreren.dce.CameraEnhancerAlgorithm;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@Implements(CameraEnhancer.class)
public class ShadowCameraEnhancer {
    @RealObject
    private CameraEnhancer real;

    @Implementation
    protected void __constructor__(LifecycleOwner lifecycleOwner) {
        Shadow.invokeConstructor(CameraEnhancer.class, real,
                ReflectionHelpers.ClassParameter.from(LifecycleOwner.class, lifecycleOwner));
        CameraEnhancerAlgorithm algorithm = ReflectionHelpers.getField(real, "mCamAlgorithm");
        synchronized (ShadowCameraEnhancerAlgorithm.OWNERS) {
            ShadowCameraEnhancerAlgorithm.OWNERS.put(algorithm, real);
        }
    }
}
