/*
 * Runs UmpConsentManager against the User Messaging Platform under Robolectric, forcing a debug
 * geography before each setup. setUp records setup success or failure codes into one list. Each
 * test then reads how the shared Consent object was filled. In the EEA a form is required, and
 * answering it gives TCF consent. Elsewhere consent is implied, and the app cannot change it.
 */
package com.velsavio.baconandroidsdk.internal.consent.ump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.ump.UserMessagingPlatform;
import com.velsavio.baconandroidsdk.model.consent.Consent;
import com.velsavio.baconandroidsdk.model.consent.ConsentType;
import com.velsavio.baconandroidsdk.model.consent.UMPDebugGeography;
import com.velsavio.baconandroidsdk.model.consent.UserConsent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** Targeted-ads consent through the consent platform: the region decides whether a form is needed. */
@RunWith(RobolectricTestRunner.class)
public class UmpConsentManagerTest {
    /**
     * One activity is built through its full lifecycle per test instance. Setup, the form and the
     * reset all use it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @After
    public void reset() {
        // Clearing the platform's stored consent information keeps one test's answer from deciding
        // whether the next test needs a form.
        UserMessagingPlatform.getConsentInformation(activity).reset();
    }

    private UmpConsentManager setUp(UMPDebugGeography geography, Consent consent) {
        // The geography is set before the manager exists, so the setup that follows runs as if the
        // device were in that region.
        UmpDebugConfig.INSTANCE.setDebugGeography(activity, geography);
        // The consent passed here is the object the manager fills; the tests read it afterwards.
        UmpConsentManager manager = new UmpConsentManager(false, consent, c -> Unit.INSTANCE);
        manager.setup(activity, true,
                () -> { events.add("setup"); return Unit.INSTANCE; },
                failure -> { events.add("failed " + failure.getCode()); return Unit.INSTANCE; });
        // Lets the platform's consent update, queued on the main looper, finish before the caller
        // inspects the consent.
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void inTheEeaTheFormIsRequiredThenAnswered() {
        Consent consent = new Consent(ConsentType.TargetedAds);
        UmpConsentManager manager = setUp(UMPDebugGeography.EEA, consent);
        // Right after setup in the EEA the consent is only marked as needing its form; no answer
        // exists yet.
        assertEquals(UserConsent.REQUIRED_PRESENTING, consent.getUserConsent());

        // The last callback is a no-op; only the shown and failure paths are recorded.
        manager.showConsentFormIfRequired(activity,
                () -> { events.add("shown"); return Unit.INSTANCE; },
                failure -> { events.add("failed " + failure.getCode()); return Unit.INSTANCE; },
                () -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        // Setup and the form each report once with no failure. Answering the form turns the
        // consent into TCF with the boolean consent set.
        assertEquals(List.of("setup", "shown"), events);
        assertEquals(UserConsent.TCF, consent.getUserConsent());
        assertTrue(consent.getBoolConsent());
    }

    @Test
    public void elsewhereConsentIsImpliedAndNoFormShows() {
        Consent consent = new Consent(ConsentType.TargetedAds);
        UmpConsentManager manager = setUp(UMPDebugGeography.NOT_EEA, consent);
        assertEquals(UserConsent.BOOL_IMPLICITLY_GIVEN, consent.getUserConsent());
        // Implied consent cannot be overridden: setting targeted-ads consent returns false.
        assertEquals(false, manager.setTargetedAdsConsent(true));
    }
}
