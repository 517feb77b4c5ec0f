/*
 * Checks the default region policy and the under-age-of-consent computation, using age assessments
 * built by one helper. The policy reads a region code to decide whether an age check is needed and
 * whether US precedence applies. Its reconcile method picks between a cached assessment and a new
 * one. computeUnderAgeOfConsent then weighs an assessment's age range against the region it is
 * given.
 */
package com.velsavio.baconandroidsdk.internal.age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velsavio.baconandroidsdk.internal.age.policy.DefaultAgeRegionPolicy;
import com.velsavio.baconandroidsdk.model.age.AgeAssessment;
import com.velsavio.baconandroidsdk.model.age.AgeAssessmentAccessStatus;
import com.velsavio.baconandroidsdk.model.age.AgeGatingData;
import com.velsavio.baconandroidsdk.model.age.AgeParentalControls;
import com.velsavio.baconandroidsdk.model.age.AgeRangeSource;
import com.velsavio.baconandroidsdk.model.age.AgeSignificantChangeStatus;
import com.velsavio.baconandroidsdk.model.age.AgeSource;
import com.velsavio.baconandroidsdk.model.age.AgeUserStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Region policies and the under-age-of-consent rule. */
@RunWith(RobolectricTestRunner.class)
public class AgeRulesTest {
    private final DefaultAgeRegionPolicy policy = new DefaultAgeRegionPolicy();

    /**
     * Only the status and the two age bounds vary between assessments. Every other field is fixed,
     * so only these three can sway the results. A null bound leaves that side of the range open,
     * as for the adult with no upper limit.
     */
    private static AgeAssessment assessment(AgeUserStatus status, Integer lower, Integer upper) {
        return new AgeAssessment(status, lower, upper, AgeSource.GOOGLE_PLAY_AGE_SIGNALS, new AgeParentalControls(false, false),
                AgeAssessmentAccessStatus.SHARED, AgeRangeSource.UNKNOWN, AgeSignificantChangeStatus.UNKNOWN, null, null);
    }

    @Test
    public void regionsDecideTheAgeCheckAndUsPrecedence() {
        // Codes are matched without regard to case or surrounding spaces, as " us-ut " shows.
        // US-TX shows that not every US subdivision gets US precedence.
        assertFalse(policy.requiresAgeCheck("br"));
        assertTrue(policy.requiresAgeCheck("DE"));
        assertTrue(policy.isUsPrecedence(" us-ut "));
        assertFalse(policy.isUsPrecedence("US-TX"));
    }

    @Test
    public void usPrecedenceKeepsAKnownCachedStatus() {
        AgeAssessment under13 = assessment(AgeUserStatus.UNDER_13, 0, 12);
        AgeAssessment adult = assessment(AgeUserStatus.VERIFIED, 18, null);
        AgeAssessment unknown = assessment(AgeUserStatus.UNKNOWN, null, null);
        // The first argument is the cached assessment. A known cached status wins under US
        // precedence, even a cached UNDER_13 against a new verified adult. A known cached status
        // is also kept over an unknown new result for US-LA. In DE the new assessment replaces it
        // even when unknown.
        assertSame(under13, policy.reconcile(under13, adult, "US"));
        assertSame(adult, policy.reconcile(adult, unknown, "US-LA"));
        assertSame(unknown, policy.reconcile(adult, unknown, "DE"));
    }

    @Test
    public void underAgeOfConsentDependsOnTheRegionsAge() {
        AgeAssessment teen = assessment(AgeUserStatus.SUPERVISED, 16, 17);
        // The same 16–17 range is under the age of consent for BR-SP but not for US or FR, so the
        // threshold follows the region. An UNDER_13 status with no bounds still counts as under
        // age in the US.
        assertTrue(AgeGatingData.Companion.computeUnderAgeOfConsent(teen, "BR-SP"));
        assertFalse(AgeGatingData.Companion.computeUnderAgeOfConsent(teen, "US"));
        assertFalse(AgeGatingData.Companion.computeUnderAgeOfConsent(teen, "FR"));
        assertEquals(true, AgeGatingData.Companion.computeUnderAgeOfConsent(assessment(AgeUserStatus.UNDER_13, null, null), "US"));
    }
}
