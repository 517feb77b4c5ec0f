// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.sdk;

/** The user's consent (GDPR) and do-not-sell choice (CCPA) that every ad request carries. */
public final class AppLovinPrivacySettings {
    private static Boolean userConsent;
    private static Boolean doNotSell;

    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean consent) { userConsent = consent; }

    public static boolean hasUserConsent() { return Boolean.TRUE.equals(userConsent); }

    public static boolean isUserConsentSet() { return userConsent != null; }

    public static void setDoNotSell(boolean value) { doNotSell = value; }

    public static boolean isDoNotSell() { return Boolean.TRUE.equals(doNotSell); }

    public static boolean isDoNotSellSet() { return doNotSell != null; }
}
