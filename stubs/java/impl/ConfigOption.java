// Stand-in for CameraX's Config.Option: the capture request key it names.
package impl;

public final class ConfigOption {
    public final Object key;

    public ConfigOption(Object key) {
        this.key = key;
    }
}
