/*
 * Sets an AudioTrack's preferred output device from a wrapper. A null wrapper passes null, which
 * clears any earlier preference.
 */
package unnamed;

import android.media.AudioTrack;

import androidx.annotation.Nullable;

public abstract class AudioDeviceUtil {
    public static void setPreferredDevice(AudioTrack audioTrack, @Nullable AudioDeviceWrapper audioDeviceHolder) {
        audioTrack.setPreferredDevice(audioDeviceHolder == null ? null : audioDeviceHolder.deviceInfo);
    }
}
