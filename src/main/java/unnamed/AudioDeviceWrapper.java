/*
 * Holds one AudioDeviceInfo in a final field, set once at construction.
 */
package unnamed;

import android.media.AudioDeviceInfo;

public final class AudioDeviceWrapper {
    public final AudioDeviceInfo deviceInfo;

    public AudioDeviceWrapper(AudioDeviceInfo device) {
        this.deviceInfo = device;
    }
}
