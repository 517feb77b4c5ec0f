package com.lormetix.adn.ads;

/**
 * Privacy flags sent with every ad request.
 */
public final class LormeTixPrivacyConfiguration {
    private static volatile Boolean ageRestrictedUser;

    private LormeTixPrivacyConfiguration() {
    }

    public static void setAgeRestrictedUser(boolean restricted) {
        ageRestrictedUser = restricted;
    }

    /** Null while no one has said. */
    public static Boolean isAgeRestrictedUser() {
        return ageRestrictedUser;
    }
}
