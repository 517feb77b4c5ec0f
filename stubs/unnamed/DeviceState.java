// Stands in for the CleverTap SDK's device info (outside code, not served): only the device id.
package unnamed;

public class DeviceState {
    private final String deviceId;

    public DeviceState(String deviceId) {
        this.deviceId = deviceId;
    }

    public String deviceId() {
        return deviceId;
    }
}
