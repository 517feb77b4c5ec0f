/*
 * Translates Unity Ads initialization, load and show error enums into AdError objects with the
 * domain com.unity3d.ads, using the code ranges 300, 400 and 500, where the bare hundred covers
 * any value not listed. It also writes the user.nonbehavioral metadata flag from a
 * RequestConfiguration's child-directed and under-age tags, and offers a helper that checks two
 * strings are both non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public abstract class UnityAdsErrorMapper {
    /**
     * TextUtils.isEmpty treats null as empty, so a null in either argument gives false.
     */
    public static boolean bothNotEmpty(String str, String str2) {
        return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2);
    }

    /**
     * Codes run from 301 to 303, e.g. AD_BLOCKER_DETECTED gives 303; any other value falls to 300,
     * and the message is passed through unchanged.
     */
    public static AdError initErrorToAdError(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String str) {
        int i;
        switch (unityAdsInitializationError) {
            case INTERNAL_ERROR:
                i = 301;
                break;
            case INVALID_ARGUMENT:
                i = 302;
                break;
            case AD_BLOCKER_DETECTED:
                i = 303;
                break;
            default:
                i = 300;
                break;
        }
        return new AdError(i, str, "com.unity3d.ads");
    }

    /**
     * Load failures map to 401 through 405 in the order listed, and any other value to 400.
     */
    public static AdError loadErrorToAdError(UnityAds.UnityAdsLoadError unityAdsLoadError, String str) {
        int i;
        switch (unityAdsLoadError) {
            case INITIALIZE_FAILED:
                i = 401;
                break;
            case INTERNAL_ERROR:
                i = 402;
                break;
            case INVALID_ARGUMENT:
                i = 403;
                break;
            case NO_FILL:
                i = 404;
                break;
            case TIMEOUT:
                i = 405;
                break;
            default:
                i = 400;
                break;
        }
        return new AdError(i, str, "com.unity3d.ads");
    }

    /**
     * Show failures map to 501 through 508, e.g. TIMEOUT gives 508, and any other value to 500.
     */
    public static AdError showErrorToAdError(UnityAds.UnityAdsShowError unityAdsShowError, String str) {
        int i;
        switch (unityAdsShowError) {
            case NOT_INITIALIZED:
                i = 501;
                break;
            case NOT_READY:
                i = 502;
                break;
            case VIDEO_PLAYER_ERROR:
                i = 503;
                break;
            case INVALID_ARGUMENT:
                i = 504;
                break;
            case NO_CONNECTION:
                i = 505;
                break;
            case ALREADY_SHOWING:
                i = 506;
                break;
            case INTERNAL_ERROR:
                i = 507;
                break;
            case TIMEOUT:
                i = 508;
                break;
            default:
                i = 500;
                break;
        }
        return new AdError(i, str, "com.unity3d.ads");
    }

    public static void setNonBehavioralFlag(RequestConfiguration requestConfiguration, MetaData metaData) {
        int i;
        int tagForChildDirectedTreatment = requestConfiguration.getTagForChildDirectedTreatment();
        int tagForUnderAgeOfConsent = requestConfiguration.getTagForUnderAgeOfConsent();
        // The flag is false only when neither tag is 1 and at least one is 0; e.g. both -1
        // (unspecified) gives true, while child-directed 0 with under-age -1 gives false.
        if (tagForChildDirectedTreatment != 1 && tagForUnderAgeOfConsent != 1 && (tagForChildDirectedTreatment == 0 || tagForUnderAgeOfConsent == 0)) {
            i = 0;
        } else {
            i = 1;
        }
        if (i != 0) {
            metaData.set("user.nonbehavioral", Boolean.TRUE);
        } else {
            metaData.set("user.nonbehavioral", Boolean.FALSE);
        }
        // Committed after either branch, so false is written just as explicitly as true.
        metaData.commit();
    }
}
