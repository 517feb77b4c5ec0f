/*
 * Exercises ResourceHolder.instance and fresh ResourceHolder objects across several separate jobs:
 * parsing subtitle samples into cue samples for a wrapped track output, filtering and logging
 * purchases against times kept in shared preferences, reading push bundles, making parent folders,
 * building a data store, hit-testing layout nodes and building session data. setUp stores the
 * Robolectric application in com.facebook.y.applicationContext, so code that reads that static
 * finds the same preferences the tests inspect. The purchase tests share the IAP_CACHE preferences
 * file, so each one seeds the values it depends on before calling in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.media3.common.b;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueDecoder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The resource holder: its subtitle parser factory under the subtitle output, the purchase log's
 * filter and stored times, launch and purchase logging, push payloads, settings, files and the hit test.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceHolderTest {
    /**
     * Preferences file where the last logged purchase and subscription times and the launch flag
     * are kept.
     */
    private static final String IAP_CACHE = "com.facebook.internal.iap.IAP_CACHE_GPBLV2V7";
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        com.facebook.y.applicationContext = context;
    }

    /**
     * Builds a format whose only field set in these tests is the sample MIME type.
     */
    private static b format(String mimeType) {
        FormatBuilder builder = new FormatBuilder(0);
        builder.sampleMimeType = mimeType;
        return new b(builder);
    }

    /** Keeps what a track output is handed. */
    private static final class RecordingOutput implements TrackOutputB {
        final List<b> formats = new ArrayList<>();
        final List<byte[]> samples = new ArrayList<>();
        final List<Long> times = new ArrayList<>();

        @Override
        public void format(b format) {
            formats.add(format);
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput) {
            // Throws, so that any call to this overload fails the test instead of passing
            // silently.
            throw new UnsupportedOperationException();
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int fragmentKey) {
            // Copies exactly length bytes out of data and advances its read position, as an output
            // that consumes a sample would.
            byte[] bytes = new byte[length];
            data.readBytes(bytes, 0, length);
            samples.add(bytes);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CacheKey cryptoData) {
            times.add(timeUs);
        }
    }

    @Test
    public void subtitleOutputParsesSubripSamplesThroughTheHolder() {
        RecordingOutput output = new RecordingOutput();
        // Wraps output so subtitle samples go through parsers from the holder before they are
        // passed on.
        DrmSubtitleOutput subtitles = new DrmSubtitleOutput(output, ResourceHolder.instance);
        // A SubRip format is replaced downstream by a cues format whose codecs keep the original
        // MIME type and whose cueReplacementBehavior is 1.
        subtitles.format(format("application/x-subrip"));
        b cuesFormat = output.formats.get(0);
        assertEquals("application/x-media3-cues", cuesFormat.m);
        assertEquals("application/x-subrip", cuesFormat.a().codecs);
        assertEquals(1, cuesFormat.a().cueReplacementBehavior);

        // One SubRip cue running from 1 s to 2 s, relative to the sample.
        byte[] srt = "1\n00:00:01,000 --> 00:00:02,000\nHello\n".getBytes(StandardCharsets.UTF_8);
        ParsableByteArray data = new ParsableByteArray();
        data.reset(srt, srt.length);
        subtitles.sampleData(data, srt.length, 0);
        // The cue starts 1,000,000 us into the sample, so the forwarded time is 10,000,000 +
        // 1,000,000 = 11,000,000 us.
        subtitles.sampleMetadata(10_000_000L, 1, srt.length, 0, null);

        assertEquals(Arrays.asList(11_000_000L), output.times);
        // The forwarded sample is an encoded cue list, so CueDecoder gets the text back.
        List<Cue> cues = new CueDecoder().decode(output.samples.get(0));
        assertEquals("Hello", cues.get(0).text.toString());
        // All pending bytes were used, so the buffer starts over.
        assertEquals(0, subtitles.pendingEnd);
    }

    @Test
    public void ownCuesOfTheMp4WebvttParserAreEncodedAsLibraryCues() {
        RecordingOutput output = new RecordingOutput();
        DrmSubtitleOutput subtitles = new DrmSubtitleOutput(output, ResourceHolder.instance);
        subtitles.format(format("application/x-mp4-vtt"));
        byte[] text = "Hi".getBytes(StandardCharsets.UTF_8);
        // A vttc box holding one payl box; each box begins with a 4-byte size and a 4-byte type,
        // giving sizes of 16 + text and 8 + text bytes.
        java.nio.ByteBuffer box = java.nio.ByteBuffer.allocate(16 + text.length);
        box.putInt(16 + text.length).put("vttc".getBytes(StandardCharsets.US_ASCII))
                .putInt(8 + text.length).put("payl".getBytes(StandardCharsets.US_ASCII)).put(text);
        ParsableByteArray data = new ParsableByteArray();
        data.reset(box.array(), box.capacity());
        subtitles.sampleData(data, box.capacity(), 0);
        subtitles.sampleMetadata(5_000_000L, 1, box.capacity(), 0, null);
        // The group has no start of its own, so the sample's time is kept.
        assertEquals(Arrays.asList(5_000_000L), output.times);
        assertEquals("Hi", new CueDecoder().decode(output.samples.get(0)).get(0).text.toString());
    }

    @Test
    public void subtitleOutputPassesUnsupportedTextStraightOn() {
        RecordingOutput output = new RecordingOutput();
        DrmSubtitleOutput subtitles = new DrmSubtitleOutput(output, ResourceHolder.instance);
        b plain = format("text/plain");
        subtitles.format(plain);
        // An unsupported text format reaches the output as the very same object, and no decryptor
        // is set up.
        assertSame(plain, output.formats.get(0));
        assertNull(subtitles.decryptor);
        // A non-text container is refused.
        assertThrows(IllegalArgumentException.class, () -> subtitles.format(format("video/avc")));
    }

    @Test
    public void parserFactoryCoversTheSameTypesInAllThreeCalls() {
        ResourceHolder holder = ResourceHolder.instance;
        // Each listed type must agree across supportsMimeType, getTextTrackType and
        // createSubtitleParser: the first group gives track type 1 and the second type 2, while
        // text/plain gets false, 0 and null from all three.
        String[] kinds1 = {"text/vtt", "text/x-ssa", "application/x-subrip", "application/ttml+xml"};
        String[] kinds2 = {"application/pgs", "application/dvbsubs", "application/x-mp4-vtt", "application/x-quicktime-tx3g"};
        for (String mime : kinds1) {
            assertTrue(holder.supportsMimeType(format(mime)));
            assertEquals(1, holder.getTextTrackType(format(mime)));
            assertNotNull(holder.createSubtitleParser(format(mime)));
        }
        for (String mime : kinds2) {
            assertTrue(holder.supportsMimeType(format(mime)));
            assertEquals(2, holder.getTextTrackType(format(mime)));
            assertNotNull(holder.createSubtitleParser(format(mime)));
        }
        assertFalse(holder.supportsMimeType(format("text/plain")));
        assertEquals(0, holder.getTextTrackType(format("text/plain")));
        assertNull(holder.createSubtitleParser(format("text/plain")));
    }

    /**
     * Token and time both come from time, so tokens stay distinct between entries.
     */
    private static JSONObject purchase(long time) throws Exception {
        return new JSONObject().put("purchaseToken", "t" + time).put("purchaseTime", time);
    }

    @Test
    public void purchaseFilterDropsLoggedOnesAndMovesTheStoredTime() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences(IAP_CACHE, Context.MODE_PRIVATE);
        // Seeds the last logged time at 1000, so the purchase at 900 is dropped and the one at
        // 1500 is kept.
        prefs.edit().putLong("TIME_OF_LAST_LOGGED_PURCHASE", 1000L).commit();
        Map<String, JSONObject> purchases = new HashMap<>();
        purchases.put("old", purchase(900L));
        purchases.put("new", purchase(1500L));
        // An entry with no purchaseTime is kept, as the expected key set shows.
        purchases.put("untimed", new JSONObject());

        // With false, the purchase time is the one moved: it becomes the newest kept time, 1500.
        HashMap<String, JSONObject> kept = new ResourceHolder().filterNewPurchases(purchases, false);
        assertEquals(new HashSet<>(Arrays.asList("new", "untimed")), kept.keySet());
        assertEquals(1500L, prefs.getLong("TIME_OF_LAST_LOGGED_PURCHASE", 0));
        // Subscriptions keep their own time.
        assertFalse(prefs.contains("TIME_OF_LAST_LOGGED_SUBSCRIPTION"));

        Map<String, JSONObject> details = new HashMap<>();
        details.put("new", new JSONObject().put("price", "1"));
        // Only new has details, so a single pair is built from the two kept purchases; its key is
        // the purchase JSON with packageName added.
        Map<String, String> pairs = new ResourceHolder().buildPurchaseMap("pkg", kept, details);
        assertEquals(1, pairs.size());
        assertTrue(pairs.keySet().iterator().next().contains("\"packageName\":\"pkg\""));
    }

    @Test
    public void aHolderThatThrowsIsSkippedFromThenOn() {
        // A null purchase map makes this holder fail and return null; afterwards the same holder
        // returns null even for a valid empty map, while a new holder still builds one.
        ResourceHolder holder = new ResourceHolder();
        assertNull(holder.buildPurchaseMap("pkg", null, new HashMap<>()));
        HashMap<String, JSONObject> purchases = new HashMap<>();
        assertNull(holder.buildPurchaseMap("pkg", purchases, new HashMap<>()));
        assertNotNull(new ResourceHolder().buildPurchaseMap("pkg", purchases, new HashMap<>()));
    }

    @Test
    public void lastLoggedTimeTakesTheNewestPlausibleStoredPurchase() {
        SharedPreferences details = context.getSharedPreferences("com.facebook.internal.iap.PRODUCT_DETAILS", Context.MODE_PRIVATE);
        // Entries hold a name and a time in seconds after ';'; the largest plausible value,
        // 1800000000, becomes 1,800,000,000,000 ms.
        details.edit().putStringSet("PURCHASE_DETAILS_SET",
                new HashSet<>(Arrays.asList("a;1800000000", "b;1900000", "c"))).commit();
        ResourceHolder.updateLastLoggedTime();
        SharedPreferences prefs = context.getSharedPreferences(IAP_CACHE, Context.MODE_PRIVATE);
        // The 7-digit seconds value is skipped and the entry without ';' is ignored.
        assertEquals(1_800_000_000_000L, prefs.getLong("TIME_OF_LAST_LOGGED_PURCHASE", 0));
        assertEquals(1_800_000_000_000L, prefs.getLong("TIME_OF_LAST_LOGGED_SUBSCRIPTION", 0));
        // The old set is removed once its time has been carried over to both stored times.
        assertFalse(details.contains("PURCHASE_DETAILS_SET"));
    }

    @Test
    public void pushPayloadsAndInAppTypes() {
        Bundle other = new Bundle();
        // This payload is not handled, yet the bundle still gets an omr_invoke_time_in_millis
        // entry added.
        assertFalse(ResourceHolder.instance.handlePushNotification(context, "fcm", other));
        assertTrue(other.containsKey("omr_invoke_time_in_millis"));

        Bundle own = new Bundle();
        // A pt_id of 0 does not count as valid.
        own.putString("pt_id", "0");
        assertFalse(ResourceHolder.hasValidPtId(own));
        // Template names map to InAppKind values, and a null name maps to UNKNOWN.
        assertEquals(InAppKind.CTInAppTypeHalfInterstitialImageOnly, ResourceHolder.toInAppType("half-interstitial-image"));
        assertEquals(InAppKind.UNKNOWN, ResourceHolder.toInAppType(null));
    }

    @Test
    public void inactionDurationHonoursOneTo1200Seconds() throws Exception {
        ResourceHolder holder = ResourceHolder.instance;
        // Durations are given in seconds and returned in milliseconds: 30 becomes 30,000, while
        // 1201 and a missing key both give 0.
        assertEquals(30_000L, holder.parseInactionDuration(new JSONObject().put("inactionDuration", 30)));
        assertEquals(0L, holder.parseInactionDuration(new JSONObject().put("inactionDuration", 1201)));
        assertEquals(0L, holder.parseInactionDuration(new JSONObject()));
    }

    @Test
    public void parentFolderIsMadeAndAFirebaseSessionsFileMakesWay() throws Exception {
        // A plain file named firebaseSessions in place of the parent folder is replaced by a
        // folder; a file under any other name stays, and an IOException is thrown instead.
        File root = Files.createTempDirectory("holder").toFile();
        File blocker = new File(root, "firebaseSessions");
        assertTrue(blocker.createNewFile());
        ResourceHolder.ensureParentDirectory(new File(blocker, "store.pb"));
        assertTrue(blocker.isDirectory());

        File other = new File(root, "other");
        assertTrue(other.createNewFile());
        assertThrows(IOException.class, () -> ResourceHolder.ensureParentDirectory(new File(other, "store.pb")));
    }

    @Test
    public void storeFallsBackToTheProcessLocalCoordinator() {
        // Empty serializer and l54 implementations with an unconfined scope are enough to build
        // the store; the lambda supplies its file.
        SharedDataStore store = ResourceHolder.createDataStore(new StoreSerializer() {}, new l54() {},
                (kotlinx.coroutines.internal.ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()),
                () -> new File("store"));
        // This machine has no shared-counter library.
        assertSame(FallbackProducers.PROCESS_LOCAL, store.storage.coordinatorProducer);
        assertEquals(4, ((ContinuationRunner) store.initTasks.get(0)).kind);
    }

    @Test
    public void hitTestRecordsTheNodeUnderThePosition() {
        // The coordinator spans 10 to 30 on both axes, so the point (15, 25) lies inside it and
        // the node is recorded as a hit.
        androidx.compose.ui.node.a node = new androidx.compose.ui.node.a();
        Throwable2 coordinator = new Throwable2();
        coordinator.position = OffsetPacking.pack(10f, 10f);
        coordinator.width = 20f;
        coordinator.height = 20f;
        coordinator.layoutNode = node;
        node.x.coordinator = coordinator;
        HitCollector results = new HitCollector();
        ResourceHolder.instance.applyLayoutProperties(node, OffsetPacking.pack(15f, 25f), results, true, false);
        assertEquals(Arrays.asList((Object) node), results.hits);

        // A node without semantics counts as visible; once its semantics are marked exclusive it
        // no longer does.
        assertTrue(ResourceHolder.instance.isNodeVisible(node));
        node.semantics = new androidx.compose.ui.node.a.Semantics();
        node.semantics.exclusive = true;
        assertFalse(ResourceHolder.instance.isNodeVisible(node));
    }

    @Test
    public void sessionProviderBuildsSessionDataOnceFromContextConfigAndTime() {
        SessionProviderFactory factory = new SessionProviderFactory(context);
        SessionDataWrapper first = (SessionDataWrapper) factory.get();
        SessionDataWrapper second = (SessionDataWrapper) factory.get();
        // Each get wraps anew; the session data under it is built once.
        assertNotSame(first, second);
        assertSame(first.wrapped, second.wrapped);
        assertSame(context, first.context);
        assertNull(first.config);
        assertSame(SessionTimeSource.a, first.timeSource);
    }

    // Purchases: a launch is recorded with one time for both kinds.
    @Test
    public void launchIsRecordedWithOneTimeForBothKinds() {
        Context context = RuntimeEnvironment.getApplication();
        com.facebook.y.applicationContext = context;
        // Read before the call so the stored time can be checked to be no earlier than this.
        long before = System.currentTimeMillis();
        ResourceHolder.recordLaunchTime();
        SharedPreferences prefs = context.getSharedPreferences("com.facebook.internal.iap.IAP_CACHE_GPBLV2V7", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("APP_HAS_BEEN_LAUNCHED_KEY", false));
        long purchase = prefs.getLong("TIME_OF_LAST_LOGGED_PURCHASE", 0);
        assertTrue(purchase >= before);
        // Both keys get the same value, so one clock reading covers purchases and subscriptions.
        assertEquals(purchase, prefs.getLong("TIME_OF_LAST_LOGGED_SUBSCRIPTION", 0));
    }

    // Purchases: new purchases are logged with their details and the stored time moves; a billing version of 0
    // logs nothing and is skipped from then on.
    @Test
    public void newPurchasesAreLoggedWithTheirDetails() throws Exception {
        com.facebook.y.applicationContext = context;
        SharedPreferences prefs = context.getSharedPreferences("com.facebook.internal.iap.IAP_CACHE_GPBLV2V7", Context.MODE_PRIVATE);
        // With the last logged time at 1000, t1 at 900 counts as old and t2 at 2000 as new.
        prefs.edit().putLong("TIME_OF_LAST_LOGGED_PURCHASE", 1000L).commit();
        ConcurrentHashMap<String, JSONObject> details = new ConcurrentHashMap<>();
        details.put("t1", new JSONObject().put("price", "1"));
        details.put("t2", new JSONObject().put("price", "2"));
        details.put("t3", new JSONObject().put("price", "3"));
        ConcurrentHashMap<String, JSONObject> purchases = new ConcurrentHashMap<>();
        purchases.put("t1", new JSONObject().put("purchaseToken", "t1").put("purchaseTime", 900L));
        purchases.put("t2", new JSONObject().put("purchaseToken", "t2").put("purchaseTime", 2000L));
        // The billing client version 5 and the first-launch flag come after the package name, and
        // both show up at the end of the log line.
        ResourceHolder.logPurchaseDetails(purchases, details, false, "pkg", 5, true);
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("PurchaseLogger");
        assertEquals(1, logged.size());
        String message = logged.get(0).msg;
        assertTrue(message, message.startsWith("purchase {") && message.contains("\"purchaseToken\":\"t2\"")
                && message.contains("\"packageName\":\"pkg\"") && message.endsWith("details {\"price\":\"2\"} billing client 5 first launch"));
        assertEquals(2000L, prefs.getLong("TIME_OF_LAST_LOGGED_PURCHASE", 0));
        // Old purchases are removed from the map passed in, not just skipped.
        assertFalse(purchases.containsKey("t1"));
        try {
            // Version 0 logs nothing and puts ResourceHolder into zt0.a; later calls then log
            // nothing and keep the stored time at 2000, even for the newer t3.
            ResourceHolder.logPurchaseDetails(purchases, details, false, "pkg", 0, true);
            assertTrue(zt0.a.contains(ResourceHolder.class));
            purchases.put("t3", new JSONObject().put("purchaseToken", "t3").put("purchaseTime", 3000L));
            ResourceHolder.logPurchaseDetails(purchases, details, false, "pkg", 5, true);
            assertEquals(1, ShadowLog.getLogsForTag("PurchaseLogger").size());
            assertEquals(2000L, prefs.getLong("TIME_OF_LAST_LOGGED_PURCHASE", 0));
        } finally {
            // zt0.a is static, so the class is removed to keep later tests from seeing it skipped.
            zt0.a.remove(ResourceHolder.class);
        }
    }
}
