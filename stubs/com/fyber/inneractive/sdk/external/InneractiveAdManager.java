// Stand-in for the DT Exchange (Fyber) SDK (not served by any registry): its global settings.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    private static boolean muteVideo;
    private static Boolean gdprConsent;
    private static String usPrivacyString;

    public static void setMuteVideo(boolean mute) {
        muteVideo = mute;
    }

    public static boolean getMuteVideo() {
        return muteVideo;
    }

    /**
     * Stored and never read here, unlike the SDK, which applies consent to its ad requests.
     */
    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setUSPrivacyString(String value) {
        usPrivacyString = value;
    }
}
