/*
 * Calls the wrapper's privacy setters, then reads back the policy held in
 * MediationInitializer.dataProtectionPolicy and the privacy map built for bid requests. The
 * children flag is set once on the current policy and must survive each replacement. Because the
 * whole test runs on this static state, the order of the calls matters.
 */
package com.velsavio.madsunityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager;
import com.velsavio.madsandroidsdk.mediation.MediationInitializer;
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell;
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The game's privacy calls: the policy the SDK keeps for its mediation (children protection carried
 * over) and the privacy signal it gives the bidding network.
 */
@RunWith(RobolectricTestRunner.class)
public class MAdsPrivacyTest {
    @Test
    public void policiesAreKeptWithTheChildrenFlagAndMappedForBidding() {
        // This is set before any policy change, so each later policy has to carry it over from the
        // one it replaces.
        MediationInitializer.dataProtectionPolicy.setCoppaEnabled(true);
        MAdsSDKWrapper.setDoNotSellDataProtection(true);
        assertTrue(MediationInitializer.dataProtectionPolicy instanceof DataProtectionPolicyDoNotSell);
        assertEquals(Boolean.TRUE, MediationInitializer.dataProtectionPolicy.getCoppaEnabled());
        // The map follows the do-not-sell answer, with true and false giving different values. It
        // is rebuilt from the current policy on each read, since it changes after the next setter
        // call.
        assertEquals(Map.of("aps_privacy", "1YY"), AAmazonManager.Companion.getApsRequestPrivacyMap());
        MAdsSDKWrapper.setDoNotSellDataProtection(false);
        assertEquals(Map.of("aps_privacy", "1YN"), AAmazonManager.Companion.getApsRequestPrivacyMap());

        MAdsSDKWrapper.setGDPRDataProtection(true);
        assertTrue(((DataProtectionPolicyGDPR) MediationInitializer.dataProtectionPolicy).getOptIn());
        assertEquals(Boolean.TRUE, MediationInitializer.dataProtectionPolicy.getCoppaEnabled());
        // Under a GDPR policy with opt-in, the map takes a third value.
        assertEquals(Map.of("aps_privacy", "1--"), AAmazonManager.Companion.getApsRequestPrivacyMap());
        // The wrapper builds the next start's policy from the last call.
        assertTrue(MAdsSDKWrapper.WrappperDataPolicy.Companion.getDataProtectionPolicy() instanceof DataProtectionPolicyGDPR);
    }
}
