// Stands in for the ironSource SDK's entry point (outside code, not served): only the members that the project calls.
package com.ironsource.mediationsdk;

import java.util.ArrayList;
import java.util.List;

public class IronSource {
    /** The instance ids of the demand-only interstitials shown, in order. */
    public static final List<String> shownInterstitials = new ArrayList<>();
    private static Boolean gdprConsent;
    private static Boolean ccpa;

    /**
     * Only records the id; the real call shows the loaded demand-only interstitial.
     */
    public static void showISDemandOnlyInterstitial(String instanceId) {
        shownInterstitials.add(instanceId);
    }

    public static void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setCCPA(boolean doNotSell) {
        ccpa = doNotSell;
    }
}
