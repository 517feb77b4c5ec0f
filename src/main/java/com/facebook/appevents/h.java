package com.facebook.appevents;

import com.velsavio.madsandroidsdk.mediation.Mediation;
import com.velsavio.madsandroidsdk.utils.MediationUtils;

/**
 * Names the classes of the ads SDK's mediation adapters.
 */
public final class h {
    private h() {
    }

    /**
     * The manager class of a mediation's adapter, in its own package under the mediations package:
     * AdMob gives com.velsavio.madsandroidsdk.mediations.admob.AdMobMediationManager.
     */
    public static String j(Mediation mediation) {
        String name = mediation.name();
        return MediationUtils.MEDIATION_PACKAGE_NAME + "." + name.toLowerCase(java.util.Locale.ROOT) + "." + name + "MediationManager";
    }
}
