/*
 * applyMediationExtras reads one boolean from the extras and passes it to the SDK's global mute
 * setting.
 */
package unnamed;

import android.os.Bundle;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

/**
 * The DT Exchange settings that an ad request's mediation extras carry.
 */
public final class FyberExtras {
    public static final String KEY_MUTE_VIDEO = "muteVideo";

    private FyberExtras() {
    }

    /** Sets the SDK's video mute from the extras; without extras the setting is left as it is. */
    public static void applyMediationExtras(Bundle extras) {
        if (extras != null && extras.containsKey(KEY_MUTE_VIDEO)) {
            // getBoolean gives false when the key holds a value that is not a boolean, so such a
            // value sets mute to false.
            InneractiveAdManager.setMuteVideo(extras.getBoolean(KEY_MUTE_VIDEO));
        }
    }
}
