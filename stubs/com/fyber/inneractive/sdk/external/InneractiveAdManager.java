// Stand-in for the DT Exchange (Fyber) SDK (not served by any registry): its global settings.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    private static boolean muteVideo;

    public static void setMuteVideo(boolean mute) {
        muteVideo = mute;
    }

    public static boolean getMuteVideo() {
        return muteVideo;
    }
}
