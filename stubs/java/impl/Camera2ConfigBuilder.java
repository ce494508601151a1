// Stand-in for CameraX's camera2 interop option config: capture request keys and their values.
package impl;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Camera2ConfigBuilder {
    public final Map<Object, Object> options = new LinkedHashMap<>();

    public void setCaptureRequestOption(ConfigOption option, Object value) {
        if (value == null) {
            options.remove(option.key);
        } else {
            options.put(option.key, value);
        }
    }
}
