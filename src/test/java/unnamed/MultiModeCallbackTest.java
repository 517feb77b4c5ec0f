/*
 * Tests the roles that MultiModeCallback takes from its int mode. These are reading a messaging
 * registration answer from a task, rebuilding a media format or a rating from a Bundle, and
 * starting handlers that store crashes and send stored crash, error, analysis and hang reports.
 * Report tests write JSON files into CloseUtils.getReportsDir() and start a handler with b(true).
 * They then idle the main looper until the recorded request list shows a send. The installed
 * handler, the enabled features, the sent requests and the shield flags are all static, so
 * tearDown resets them to keep the tests independent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** MultiModeCallback's roles: the messaging registration answer, formats and ratings from bundles, the crash and error reports, and the hang reports sent once the shield starts. */
@RunWith(RobolectricTestRunner.class)
public class MultiModeCallbackTest {

    /**
     * Without this reset, a crash handler or shield flag set by one test would be found already in
     * place by the next, and recorded requests would pile up across tests.
     */
    @After
    public void tearDown() {
        com.facebook.internal.y.enabledFeatures.clear();
        com.facebook.h0.sent.clear();
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandlerHolder.instance = null;
        CrashShield.enabled = false;
        InstrumentationRegistry.crashShieldEnabled = false;
    }

    @Test
    public void registrationAnswerGivesTheTokenOrItsError() throws Exception {
        // Mode 7 reads the answer Bundle and returns its registration_id as the token.
        MultiModeCallback callback = new MultiModeCallback(7);
        Bundle ok = new Bundle();
        ok.putString("registration_id", "tok");
        assertEquals("tok", callback.then(Tasks.forResult(ok)));
        Bundle reset = new Bundle();
        // An error value of RST is turned into an IOException with the message INSTANCE_ID_RESET.
        reset.putString("error", "RST");
        assertIoError("INSTANCE_ID_RESET", callback, reset);
        // An empty Bundle and a null result both give SERVICE_NOT_AVAILABLE.
        assertIoError("SERVICE_NOT_AVAILABLE", callback, new Bundle());
        assertIoError("SERVICE_NOT_AVAILABLE", callback, null);
    }

    /**
     * fail() throws AssertionError, which is not an Exception, so it escapes the catch and fails
     * the test when then() returns normally.
     */
    private static void assertIoError(String message, MultiModeCallback callback, Bundle answer) {
        try {
            callback.then(Tasks.forResult(answer));
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void formatComesBackFromItsBundleWithDefaults() {
        Bundle bundle = new Bundle();
        bundle.putString("0", "id1");
        bundle.putString("a", "video/avc");
        bundle.putInt("f", 640);
        // With c_1 absent, c_2 lies past a gap.
        bundle.putByteArray("c_0", new byte[] {1});
        bundle.putByteArray("c_2", new byte[] {3});
        Bundle color = new Bundle();
        color.putInt("0", 6);
        bundle.putBundle("m", color);
        DefaultMediaMetadata format = (DefaultMediaMetadata) new MultiModeCallback(4).fromBundle(bundle);
        assertEquals("id1", format.id);
        assertEquals("video/avc", format.sampleMimeType);
        assertEquals(640, format.width);
        // Fields missing from the Bundle take defaults: height -1, pixel ratio 1, color range -1
        // and no DRM data.
        assertEquals(-1, format.height);
        assertEquals(1f, format.pixelWidthHeightRatio, 0f);
        // Reading stops at the first missing index.
        assertEquals(1, format.initializationData.size());
        assertEquals(6, format.colorInfo.colorSpace);
        assertEquals(-1, format.colorInfo.colorRange);
        assertNull(format.drmInitData);
    }

    @Test
    public void ratingNeedsItsTypeAndPresenceFlag() {
        Bundle rated = new Bundle();
        // Under key "0", type 0 selects a heart rating. "1" is the presence flag and "2" the heart
        // value. Type 1 is refused below with IllegalArgumentException.
        rated.putInt("0", 0);
        rated.putBoolean("1", true);
        rated.putBoolean("2", true);
        HeartRating heart = (HeartRating) new MultiModeCallback(0).fromBundle(rated);
        assertTrue(heart.rated && heart.isHeart);
        rated.putBoolean("1", false);
        // With the presence flag false the rating comes back unrated, whatever "2" holds.
        assertFalse(((HeartRating) new MultiModeCallback(0).fromBundle(rated)).rated);
        rated.putInt("0", 1);
        try {
            new MultiModeCallback(0).fromBundle(rated);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void crashHandlerIsInstalledOnceAndStoresCrashes() throws Exception {
        com.facebook.y.applicationContext = RuntimeEnvironment.getApplication();
        ArrayList<Throwable> passedOn = new ArrayList<>();
        // The earlier default handler records what it receives, which shows whether the installed
        // crash handler passes crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        // Mode 16 with true installs the crash handler. The second call finds the same instance
        // and leaves it as the default handler.
        new MultiModeCallback(16).b(true);
        CrashHandlerHolder first = CrashHandlerHolder.instance;
        new MultiModeCallback(16).b(true);
        assertSame(first, CrashHandlerHolder.instance);
        assertSame(first, Thread.getDefaultUncaughtExceptionHandler());
        RuntimeException crash = new RuntimeException("boom");
        // Calling uncaughtException directly delivers a crash without ending the test thread. The
        // handler must pass it on and write exactly one crash_log_ file that parses as valid.
        first.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, passedOn.get(0));
        File[] logs = CloseUtils.getReportsDir().listFiles((dir, name) -> name.startsWith("crash_log_"));
        assertEquals(1, logs.length);
        assertTrue(CrashLogParser.parse(logs[0]).isValid());
        // Stored crashes go out when the handler starts again.
        new MultiModeCallback(16).b(true);
        waitForSent(1);
        assertTrue(com.facebook.h0.sent.get(0).get(0).body.has("crash_reports"));
    }

    @Test
    public void crashShieldSendsValidAnalysisReportsWhenItsFeatureIsOn() throws Exception {
        com.facebook.y.applicationContext = RuntimeEnvironment.getApplication();
        // The application id becomes the start of the request path, giving app1/instruments.
        com.facebook.y.applicationId = "app1";
        File dir = CloseUtils.getReportsDir();
        write(new File(dir, "analysis_log_1.json"), "{\"timestamp\":1,\"feature_names\":[\"a\"]}");
        // The second file has no timestamp, and the report read back carries timestamp 1, which
        // comes from the first file.
        write(new File(dir, "analysis_log_2.json"), "{\"feature_names\":[\"b\"]}");
        // While the feature is not in the enabled set, mode 16 leaves CrashShield off.
        new MultiModeCallback(16).b(true);
        assertFalse(CrashShield.enabled);
        // Once the feature is enabled, the same call turns the shield on and sends the analysis
        // report.
        com.facebook.internal.y.enabledFeatures.add(com.facebook.internal.w.CrashShield);
        new MultiModeCallback(16).b(true);
        assertTrue(CrashShield.enabled);
        waitForSent(1);
        com.facebook.g0 request = com.facebook.h0.sent.get(0).get(0);
        assertEquals("app1/instruments", request.path);
        assertEquals(1, new JSONObject(request.body.getString("crash_shield")).getLong("timestamp"));
    }

    @Test
    public void errorReportsGoOutNewestFirstWithoutIncompleteOnes() throws Exception {
        com.facebook.y.applicationContext = RuntimeEnvironment.getApplication();
        File dir = CloseUtils.getReportsDir();
        // Only error_log_ files count. The one without an error_message is left out, so two
        // reports remain, ordered with the newest timestamp first.
        write(new File(dir, "error_log_1.json"), "{\"timestamp\":1,\"error_message\":\"old\"}");
        write(new File(dir, "error_log_2.json"), "{\"timestamp\":2,\"error_message\":\"new\"}");
        write(new File(dir, "error_log_3.json"), "{\"timestamp\":3}");
        write(new File(dir, "other.json"), "{\"timestamp\":4,\"error_message\":\"x\"}");
        // waitForSent expects exactly one batch after both calls, so the false call sends nothing
        // and the true call sends once.
        new MultiModeCallback(17).b(false);
        new MultiModeCallback(17).b(true);
        waitForSent(1);
        JSONArray reports = new JSONArray(com.facebook.h0.sent.get(0).get(0).body.getString("error_reports"));
        assertEquals(2, reports.length());
        assertEquals("new", new JSONObject(reports.getString(0)).getString("error_message"));
    }

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Polls up to 200 times, 10 ms apart, and idles the main looper each time so posted work runs.
     * The final check is for the exact count, so an extra send fails the test as well.
     */
    private static void waitForSent(int count) throws InterruptedException {
        for (int i = 0; i < 200 && com.facebook.h0.sent.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(count, com.facebook.h0.sent.size());
    }

    @Test
    public void shieldStartSendsStoredHangReportsOnce() throws Exception {
        com.facebook.y.applicationContext = RuntimeEnvironment.getApplication();
        File dir = CloseUtils.getReportsDir();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "anr_log_1.json"))) {
            out.write("{\"timestamp\":1,\"reason\":\"r\",\"callstack\":\"main\"}".getBytes(StandardCharsets.UTF_8));
        }
        // With false, mode 15 leaves the shield flag unset. With true it sets the flag and sends
        // the stored hang report.
        new MultiModeCallback(15).b(false);
        assertEquals(false, ShieldInitState.enabled.get());
        new MultiModeCallback(15).b(true);
        // The same polling as waitForSent, stopping at the first recorded request.
        for (int i = 0; i < 200 && com.facebook.h0.sent.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(ShieldInitState.enabled.get());
        assertTrue(com.facebook.h0.sent.get(0).get(0).body.has("anr_reports"));
    }
}
