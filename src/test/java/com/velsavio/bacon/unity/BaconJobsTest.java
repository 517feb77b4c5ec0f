/*
 * Plays the game's script calls to BaconWrapper through ScriptCalls against PrivacyApiServer. Each
 * test checks the callback lines its proxies print into bytes, and the requests and stored answers
 * the server logged for that test's user. Every test first builds a setupConsent line with setup,
 * and most add setAgeGatingApiConfig through apiConfig, both pointing at the server URL from
 * startServer. The SDK and the consent platform keep static state, so resetSetups finishes every
 * open API operation and resets the consent information after each test. Tests that turn on debug
 * flags turn them off again at the end of their own script.
 */
package com.velsavio.bacon.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.unity3d.player.UnityPlayer;
import com.google.android.ump.UserMessagingPlatform;
import com.vallania.sdk.Await;
import com.velsavio.baconandroidsdk.R;
import com.velsavio.baconandroidsdk.internal.api.ApiCoordinator;
import com.velsavio.baconandroidsdk.internal.api.ApiOperation;
import com.velsavio.server.PrivacyApiServer;
import com.velsavio.start.ScriptCalls;
import com.velsavio.start.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The privacy SDK's jobs as the game's scripts call them through the wrapper, against the privacy
 * API's stand-in; each test sets up consent for a user of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BaconJobsTest {
    /**
     * Prefix that turns a method name into a full script call on BaconWrapper, as in W +
     * "consentData()".
     */
    private static final String W = "com.velsavio.bacon.unity.BaconWrapper.";
    private String api;

    @Before
    public void startServer() throws Exception {
        // Gives the server's base URL, which goes into every setup and API config line;
        // Start.launch then starts the game activity.
        api = PrivacyApiServer.start();
        Start.launch();
    }

    /** The SDK and the consent platform keep their state in statics: leave them as other tests expect. */
    @After
    public void resetSetups() {
        // (an external form keeps its operation open until the game reports back)
        for (ApiOperation operation : ApiOperation.values()) {
            // Passing false for every operation closes any that were left open, such as the
            // external deletion form in userDeletionIsScheduledReadShownAndCancelled.
            ApiCoordinator.INSTANCE.finishApi(operation, false);
        }
        UserMessagingPlatform.getConsentInformation(UnityPlayer.currentActivity).reset();
    }

    /**
     * Every user gets the same fixed token except in the expired-token case.
     */
    private String setup(String user, String country) {
        return setup(user, country, "user-token");
    }

    private String setup(String user, String country, String token) {
        // A non-null country goes in quoted, and a null one as a bare null so the script passes
        // Java null. The proxy: argument makes every callback print as "proxy
        // UnityConsentCallback.<method>(", which the tests search for.
        return W + "setupConsent(activity, \"" + user + "\", 0, \"" + token + "\", null, null, null, null, null, \""
                + api + "\", " + (country == null ? "null" : "\"" + country + "\"") + ", true, 5, 0, false,"
                + " proxy:com.velsavio.bacon.unity.UnityConsentCallback)";
    }

    /**
     * Sets the age gating API for one country; tests that use feature restrictions, age gating or
     * deletion play this line after setup.
     */
    private String apiConfig(String country) {
        return W + "setAgeGatingApiConfig(activity, \"" + api + "\", \"" + country + "\", true, 5)";
    }

    /**
     * Declared before calls because field initializers run in order and calls prints into this
     * stream. It is never cleared, so each play returns the whole test's output so far.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final ScriptCalls calls = new ScriptCalls(new PrintStream(bytes, true));

    /** Plays the lines; answers all that the calls and their callbacks printed so far. */
    private String play(String... lines) {
        calls.play(Arrays.asList(lines));
        return bytes.toString();
    }

    /**
     * Keeps the requests whose path contains "/" plus the user and cuts off everything from the
     * first " {". For example, "PUT /v1.0/consent_store/consent-user/ta {...}" becomes "PUT
     * /v1.0/consent_store/consent-user/ta".
     */
    private static List<String> requestsOf(String user) {
        List<String> out = new ArrayList<>();
        for (String r : PrivacyApiServer.requests()) {
            if (r.contains("/" + user)) {
                out.add(r.replaceAll(" \\{.*", ""));
            }
        }
        return out;
    }

    @Test
    public void consentIsSetUpReadShownAndManaged() {
        String out = play(
                W + "setTestDeviceAdvertisingIdentifiers(activity, [\"test-device-1\"])",
                W + "setTestDeviceGeography(activity, 1)",
                setup("consent-user", "DE"), "wait 2000",
                W + "consentData()", "wait 500",
                W + "showConsentFormIfRequired(0, activity)", "wait 1500",
                W + "manageConsentForm(0, activity)", "wait 1500");
        assertTrue(out, out.contains("proxy UnityConsentCallback.onSetupSuccess("));
        // once after the setup, once for the game's request
        assertEquals(out, 3, out.split("proxy UnityConsentCallback.onConsentDataSuccess\\(").length);
        assertTrue(out, out.contains("proxy UnityConsentCallback.onShowConsentFormIfRequiredSuccess(0, "));
        assertTrue(out, out.contains("proxy UnityConsentCallback.onManageConsentFormSuccess(0, "));
        // the consents are read once; the targeted-ads consent that the form gave is stored
        assertEquals(List.of("GET /v4.0/consent/consent-user", "PUT /v1.0/consent_store/consent-user/ta"),
                requestsOf("consent-user"));
        assertEquals(Map.of("ta", true), PrivacyApiServer.answers("consent-user"));
    }

    @Test
    public void userAnswerIsSentToTheApi() {
        // The stored "ta" answer must be false after both calls; if the check fails, its message
        // lists this user's requests.
        String out = play(setup("answer-user", "US"), "wait 2000",
                W + "setUserAnswer(0, false)", "wait 2000",
                W + "setUserAnswer(1, true)", "wait 2000");
        assertTrue(out, out.contains("proxy UnityConsentCallback.onSetupSuccess("));
        assertEquals(requestsOf("answer-user").toString(), Boolean.FALSE,
                PrivacyApiServer.answers("answer-user").get("ta"));
    }

    @Test
    public void featureRestrictionsOfTheViewersRegion() throws Exception {
        // The server's FR rules gate chat at 15, which must come back as [chat] and [15] with FR
        // in the restrictions callback.
        PrivacyApiServer.setRestrictions("FR", true, Map.of("chat", "15"));
        String out = play(apiConfig("FR"),
                W + "setupFeatureRestrictions(proxy:com.velsavio.bacon.unity.UnityFeatureRestrictionsCallback)", "wait 500",
                W + "getFeatureRestrictions()", "wait 1500");
        assertTrue(out, out.contains("proxy UnityFeatureRestrictionsCallback.onFeatureRestrictionsAvailable([chat], [15], [], FR, "));
    }

    @Test
    public void ageDialogAsksTheAgeAndAnswersTheGame() throws Exception {
        PrivacyApiServer.setRestrictions("IT", true, Map.of("chat", "16"));
        // UnityPlayer.currentActivity is replaced by a fully set-up FragmentActivity before the
        // age dialog is requested.
        UnityPlayer.currentActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String out = play(setup("age-user", "IT"), apiConfig("IT"), "wait 2000",
                W + "setDebugForceCustomAgeUI(true)",
                W + "setupAgeGating(proxy:com.velsavio.bacon.unity.UnityAgeGatingCallback, false)", "wait 500",
                W + "requestAgeAssessment(activity)", "wait 1500");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(out, dialog != null && dialog.isShowing());
        ((SeekBar) dialog.findViewById(R.id.baconAgeSeekBar)).setProgress(12);
        // Moving the seek bar to 12 must update the bubble to "12" before the share button sends
        // the age.
        assertEquals("12", ((TextView) dialog.findViewById(R.id.baconAgeBubble)).getText().toString());
        dialog.findViewById(R.id.baconAgeShareButton).performClick();
        // Runs the click's posted work on the main looper before the next play waits for the
        // answer.
        ShadowLooper.idleMainLooper();
        // Turning the forced custom UI back off keeps this static debug flag from reaching later
        // tests.
        out = play("wait 1500", W + "setDebugForceCustomAgeUI(false)");
        // a self-declared 12 (status under 13, source self declaration) in a region that gates
        assertTrue(out, out.contains("proxy UnityAgeGatingCallback.onUserMustBeBlockedDueToAge(3, 12, 12, 1, "));
    }

    @Test
    public void userDeletionIsScheduledReadShownAndCancelled() {
        String out = play(setup("forget-user", "DE"), apiConfig("DE"), "wait 2000",
                W + "setupUserDeletion(proxy:com.velsavio.bacon.unity.UnityUserDeletionCallback)", "wait 500",
                W + "setAutoUnderageDeletion(false)",
                W + "fetchForgetStatus()", "wait 1500",
                W + "forgetUser(0)", "wait 1500",
                W + "fetchForgetStatus()", "wait 1500",
                W + "showAccountDeletionFormIfRequired(activity, true)", "wait 1000",
                W + "cancelForgetUser()", "wait 1500");
        assertTrue(out, out.contains("proxy UnityUserDeletionCallback.onFetchForgetStatusNotScheduled()"));
        assertTrue(out, out.contains("proxy UnityUserDeletionCallback.onForgetUserResultSuccess(0)"));
        assertTrue(out, out.contains("proxy UnityUserDeletionCallback.onFetchForgetStatusScheduled(0, "));
        assertTrue(out, out.contains("proxy UnityUserDeletionCallback.onShowAccountDeletionFormIfRequiredExternally(0, "));
        assertTrue(out, out.contains("proxy UnityUserDeletionCallback.onCancelForgetUserResultSuccess()"));
        // Earlier requests for this user come from setup, so only the last five are compared. In
        // order they are the status fetch, the schedule, the second status fetch, the form's
        // status check and the cancel.
        assertEquals(List.of("GET /v1.0/user/delete/forget-user", "POST /v1.0/user/delete/forget-user",
                        "GET /v1.0/user/delete/forget-user", "GET /v1.0/user/delete/forget-user",
                        "DELETE /v1.0/user/forget-user/pending_delete"),
                requestsOf("forget-user").subList(requestsOf("forget-user").size() - 5, requestsOf("forget-user").size()));
    }

    @Test
    public void theSdksOwnDeletionFormAnswersWhenClosed() {
        String out = play(setup("form-user", "DE"), apiConfig("DE"), "wait 2000",
                W + "setupUserDeletion(proxy:com.velsavio.bacon.unity.UnityUserDeletionCallback)", "wait 500",
                W + "forgetUser(0)", "wait 1500",
                W + "showAccountDeletionFormIfRequired(activity, false)");
        // With false the SDK shows its own AlertDialog, and the test waits for it before pressing
        // the positive button.
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(out, dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success callback is printed once the dialog closes, and the short wait lets it reach
        // bytes.
        out = play("wait 500");
        assertTrue(out, out.contains("proxy UnityUserDeletionCallback.onShowAccountDeletionFormIfRequiredSuccess("));
    }

    @Test
    public void anUnderageStoreAnswerSchedulesTheDeletionByItself() throws Exception {
        PrivacyApiServer.setRestrictions("US", true, Map.of("chat", "13"));
        // Automatic deletion is turned on before the faked store age assessment, then turned off
        // with the fake config cleared at the end of the script. The POST to the delete path shows
        // that the deletion was scheduled without any forgetUser call.
        String out = play(setup("auto-user", "US"), apiConfig("US"), "wait 2000",
                W + "setupUserDeletion(proxy:com.velsavio.bacon.unity.UnityUserDeletionCallback)",
                W + "setAutoUnderageDeletion(true)",
                W + "setDebugFakeAgeAssessmentConfig(3, 0, 12, false, 1, 3, 0, null, null)",
                W + "setupAgeGating(proxy:com.velsavio.bacon.unity.UnityAgeGatingCallback, false)", "wait 500",
                W + "requestAgeAssessment(activity)", "wait 3000",
                W + "setAutoUnderageDeletion(false)",
                W + "setDebugFakeAgeAssessmentConfig(null, null, null, null, 0, 0, 0, null, null)");
        assertTrue(out, requestsOf("auto-user").contains("POST /v1.0/user/delete/auto-user"));
    }

    @Test
    public void storeAgeSignalsSendTheAgeMetric() {
        // Metrics from earlier tests stay in the server's list, so the test counts from here and
        // expects exactly one new entry.
        int before = PrivacyApiServer.metrics().size();
        String out = play(setup("metric-user", "DE"), "wait 2000",
                W + "setDebugFakeAgeAssessmentConfig(3, 0, 12, false, 1, 3, 0, null, null)",
                W + "setDebugAgeToDefault()",
                W + "consentData()", "wait 1500",
                W + "setDebugFakeAgeAssessmentConfig(null, null, null, null, 0, 0, 0, null, null)");
        List<String> metrics = PrivacyApiServer.metrics();
        assertEquals(out, before + 1, metrics.size());
        // That single new entry must hold both metric names and the under_13 age status tag.
        String metric = metrics.get(before);
        assertTrue(metric, metric.contains("\"name\":\"bacon.age_store_flag_received\""));
        assertTrue(metric, metric.contains("\"name\":\"bacon.age_store_under13\""));
        assertTrue(metric, metric.contains("{\"tagName\":\"age_status\",\"tagVal\":\"under_13\"}"));
    }

    @Test
    public void aDeletionIsScheduledOnceAndCancelledOnlyWhilePendingAndAskedByTheUser() throws Exception {
        String deletion = W + "setupUserDeletion(proxy:com.velsavio.bacon.unity.UnityUserDeletionCallback)";
        String out = play(setup("twice-user", "DE"), apiConfig("DE"), "wait 2000", deletion, "wait 500",
                W + "forgetUser(0)", "wait 1500", W + "forgetUser(0)", "wait 1500");
        // the second request is answered as already scheduled (1)
        assertTrue(out, out.contains("proxy UnityUserDeletionCallback.onForgetUserResultSuccess(1)"));
        // With the server's deletion moved to processing, the user's cancel must fail with code
        // 224. out still holds the earlier output, so only that check is new.
        PrivacyApiServer.setDeletionState("twice-user", "processing");
        out = play(W + "cancelForgetUser()", "wait 1500");
        assertTrue(out, out.contains("proxy UnityUserDeletionCallback.onCancelForgetUserResultFailure(224, "));
        // A new user whose deletion was scheduled by forgetUser(1) cannot cancel it either, and
        // the failure code is 225.
        out = play(setup("underage-user", "DE"), apiConfig("DE"), "wait 2000", deletion, "wait 500",
                W + "forgetUser(1)", "wait 1500", W + "cancelForgetUser()", "wait 1500");
        assertTrue(out, out.contains("proxy UnityUserDeletionCallback.onCancelForgetUserResultFailure(225, "));
    }

    @Test
    public void theApiRefusesAnExpiredTokenAndAMissingCountry() {
        // a token whose expiry (1970) has passed
        String out = play(setup("expired-user", "DE", "eyJhbGciOiJIUzI1NiJ9.eyJleHAiOjF9.c2ln"), "wait 3000");
        // The expired token must fail setup with code 210. The null country is then passed as a
        // bare null and must fail with 215.
        assertTrue(out, out.contains("proxy UnityConsentCallback.onSetupFailure(210, "));
        out = play(setup("nowhere-user", null), "wait 3000");
        assertTrue(out, out.contains("proxy UnityConsentCallback.onSetupFailure(215, "));
    }
}
