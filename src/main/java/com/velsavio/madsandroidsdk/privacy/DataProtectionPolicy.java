/*
 * Base of the policy types, holding two settings that every subclass carries.
 */
package com.velsavio.madsandroidsdk.privacy;

/**
 * The data protection policy that the mediation applies, with the children (COPPA) and family SDK
 * flags that carry over when the policy changes.
 */
public abstract class DataProtectionPolicy {
    /**
     * Boxed, so it stays null until setCoppaEnabled is called; callers must treat null apart from
     * true and false.
     */
    private Boolean coppaEnabled;
    /**
     * Primitive, so it starts false.
     */
    private boolean ironSourceGoogleFamilySDKEnabled;

    public Boolean getCoppaEnabled() {
        return coppaEnabled;
    }

    public void setCoppaEnabled(Boolean coppaEnabled) {
        this.coppaEnabled = coppaEnabled;
    }

    public boolean getIronSourceGoogleFamilySDKEnabled() {
        return ironSourceGoogleFamilySDKEnabled;
    }

    public void setIronSourceGoogleFamilySDKEnabled(boolean enabled) {
        this.ironSourceGoogleFamilySDKEnabled = enabled;
    }
}
