// Stand-in for Amazon's publisher SDK (APS, not served by any registry): only the members that the project calls.
package com.amazon.device.ads;

import android.os.Bundle;

import java.util.Map;

/** The extras that carry a slot to Amazon's Google Mobile Ads custom event. */
public final class DTBAdUtil {
    public static final String SLOT_UUID = "amazon_custom_event_slot_uuid";
    public static final String WIDTH = "amazon_custom_event_width";
    public static final String HEIGHT = "amazon_custom_event_height";
    public static final String INTERSTITIAL = "amazon_custom_event_is_interstitial";

    private DTBAdUtil() {}

    public static Bundle createAdMobBannerRequestBundle(String slotUUID, int width, int height, Map<String, String> privacy) {
        Bundle bundle = base(slotUUID, privacy);
        bundle.putInt(WIDTH, width);
        bundle.putInt(HEIGHT, height);
        return bundle;
    }

    public static Bundle createAdMobInterstitialRequestBundle(String slotUUID, Map<String, String> privacy) {
        Bundle bundle = base(slotUUID, privacy);
        bundle.putBoolean(INTERSTITIAL, true);
        return bundle;
    }

    private static Bundle base(String slotUUID, Map<String, String> privacy) {
        Bundle bundle = new Bundle();
        bundle.putString(SLOT_UUID, slotUUID);
        if (privacy != null) {
            privacy.forEach(bundle::putString);
        }
        return bundle;
    }
}
