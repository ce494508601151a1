package identity;

/**
 * The id under which this device is known to the licence service.
 */
public class DeviceIdentity {
    public String value;

    public DeviceIdentity(String value) {
        this.value = value;
    }
}
