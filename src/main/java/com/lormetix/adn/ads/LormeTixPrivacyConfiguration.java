/*
 * Holds three process-wide privacy answers as Boolean statics that stay null until a setter runs,
 * then hold true or false. The fields are volatile, so a value set on one thread is seen by ad
 * requests built on another. No method resets a value to null once it is set.
 */
package com.lormetix.adn.ads;

/**
 * Privacy flags sent with every ad request.
 */
public final class LormeTixPrivacyConfiguration {
    private static volatile Boolean ageRestrictedUser;
    private static volatile Boolean userConsent;
    private static volatile Boolean doNotSell;

    private LormeTixPrivacyConfiguration() {
    }

    public static void setAgeRestrictedUser(boolean restricted) {
        ageRestrictedUser = restricted;
    }

    /** Null while no one has said. */
    public static Boolean isAgeRestrictedUser() {
        return ageRestrictedUser;
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    /** Null while no one has said. */
    public static Boolean getUserConsent() {
        return userConsent;
    }

    public static void setDoNotSell(boolean value) {
        doNotSell = value;
    }

    /** Null while no one has said. */
    public static Boolean isDoNotSell() {
        return doNotSell;
    }
}
