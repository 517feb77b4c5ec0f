/*
 * Tests how PrivacyHelper reads IAB TCF consent values that the test writes into the app's default
 * SharedPreferences, under Robolectric. Each test stores keys through store, and mode stores a
 * purpose string and then asks for the Google consent mode in one step. The tests check the stored
 * TC string, per-vendor consent by 1-based position, how purposes map to the four consent-mode
 * flags once vendor 755 has consent, and the provider lists of additional consent.
 */
package com.velsavio.oneringandroid.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The consent values are stored as a consent management platform stores them: in the app's default preferences. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyHelperTest {
    private static final PrivacyHelper PRIVACY = PrivacyHelper.INSTANCE;
    /** Google Advertising Products is vendor 755, the 755th character. */
    private static final String GOOGLE_CONSENTED = "0".repeat(754) + "1";

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so these preferences start empty; the
        // "nothing stored" case in the third test relies on that.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void store(String key, String value) {
        // commit writes synchronously rather than in the background as apply does, so the helper
        // sees the value on the read that follows.
        prefs.edit().putString(key, value).commit();
    }

    private GoogleConsentMode mode(String purposes) {
        // Each call overwrites the previous purpose string, so successive mode calls in one test
        // don't mix.
        store("IABTCF_PurposeConsents", purposes);
        return PRIVACY.getGoogleConsentMode(context);
    }

    @Test
    public void storedTcfConsentIsReadIntoGoogleConsentMode() {
        store("IABTCF_TCString", "CQAbcdEFGH");
        store("IABTCF_VendorConsents", GOOGLE_CONSENTED);

        assertEquals("CQAbcdEFGH", PRIVACY.getTCFConsentString(context));
        // Eleven 1s give purposes 1 through 11, so all four flags are expected granted.
        assertEquals(new GoogleConsentMode(true, true, true, true), mode("11111111111"));
        assertTrue(CommonVendorIds.GoogleAdvertisingProducts.getConsentStatus(context));
    }

    @Test
    public void eachConsentModeFlagNeedsAllOfItsPurposes() {
        // Vendor 755 is granted first so that only the purposes decide the flags. Position n is
        // purpose n, so "0111001010" grants 2, 3, 4, 7 and 9, and "0110001000" grants only 2, 3
        // and 7.
        store("IABTCF_VendorConsents", GOOGLE_CONSENTED);

        // Purpose 1 gives both storages.
        assertEquals(new GoogleConsentMode(true, true, false, false), mode("1"));
        // Purposes 2, 7 and 9 give ad user data; 3 and 4 give ad personalization.
        assertEquals(new GoogleConsentMode(false, false, true, true), mode("0111001010"));
        // Without purpose 9, and without 4, neither is given.
        assertEquals(new GoogleConsentMode(false, false, false, false), mode("0110001000"));
        // A short or missing purpose string counts the missing purposes as denied.
        prefs.edit().remove("IABTCF_PurposeConsents").commit();
        // The no-argument GoogleConsentMode is the all-denied value these tests compare against.
        assertEquals(new GoogleConsentMode(), PRIVACY.getGoogleConsentMode(context));
    }

    @Test
    public void withoutGoogleVendorConsentEveryFlagIsDenied() {
        // Nothing stored at all: no TCF string and no vendor consent, which is logged.
        ShadowLog.clear();
        // Null is expected for the missing key, not an empty string.
        assertNull(PRIVACY.getTCFConsentString(context));
        // ShadowLog was cleared above, so the first ONE_RING entry comes from these reads.
        assertEquals(new GoogleConsentMode(), mode("11111111111"));
        assertEquals("[TcfConsentReader] TCF String is not present in User Defaults. Please ensure CMP dialog has been shown.",
                ShadowLog.getLogsForTag("ONE_RING").get(0).msg);

        // A vendor string too short to hold vendor 755 denies it; vendor 1 is its first character.
        store("IABTCF_VendorConsents", "10");
        // "10" has two characters, so position 755 lies past its end and is denied even though
        // every purpose is granted.
        assertEquals(new GoogleConsentMode(), mode("11111111111"));
        // The same string grants vendor 1 and denies vendor 2, so positions count from 1.
        assertTrue(PRIVACY.getVendorConsentStatus(1, context));
        assertFalse(PRIVACY.getVendorConsentStatus(2, context));
    }

    @Test
    public void additionalConsentListsTheProvidersOfItsSecondPart() {
        // With no additional-consent key stored, every provider is denied.
        assertFalse(PRIVACY.getAdditionalConsentStatus(35, context));

        // The value splits on '~' into three parts, and only the dot-separated second part lists
        // providers. Its first entry, 1, and 35 and 41 are found, and the non-number x does not
        // stop 41 from being read. The 2 of the first part and the 9 of the third are not
        // providers.
        store("IABTCF_AddtlConsent", "2~1.35.x.41~dv.9");
        assertTrue(PRIVACY.getAdditionalConsentStatus(35, context));
        assertTrue(PRIVACY.getAdditionalConsentStatus(41, context));
        assertFalse(PRIVACY.getAdditionalConsentStatus(2, context));
        assertFalse(PRIVACY.getAdditionalConsentStatus(9, context));

        // Not three parts: malformed, so no provider has consent.
        store("IABTCF_AddtlConsent", "2~1.35");
        // With only two parts the whole value counts as malformed, even though it lists 35.
        assertFalse(PRIVACY.getAdditionalConsentStatus(35, context));
    }
}
