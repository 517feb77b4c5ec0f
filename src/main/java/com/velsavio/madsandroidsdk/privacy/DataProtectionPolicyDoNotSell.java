/*
 * Holds the opt-out choice, fixed at construction; the inherited COPPA and family flags stay
 * settable.
 */
package com.velsavio.madsandroidsdk.privacy;

/**
 * Do not sell: personal data is used unless the user opted out.
 */
public class DataProtectionPolicyDoNotSell extends DataProtectionPolicy {
    private final boolean optOut;

    public DataProtectionPolicyDoNotSell(boolean optOut) {
        this.optOut = optOut;
    }

    public boolean getOptOut() {
        return optOut;
    }
}
