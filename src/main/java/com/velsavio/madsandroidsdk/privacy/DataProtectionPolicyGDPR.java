/*
 * Holds the opt-in choice, fixed at construction; the inherited COPPA and family flags stay
 * settable.
 */
package com.velsavio.madsandroidsdk.privacy;

/**
 * GDPR: personal data is used only when the user opted in.
 */
public class DataProtectionPolicyGDPR extends DataProtectionPolicy {
    private final boolean optIn;

    public DataProtectionPolicyGDPR(boolean optIn) {
        this.optIn = optIn;
    }

    public boolean getOptIn() {
        return optIn;
    }
}
