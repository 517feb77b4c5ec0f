/*
 * Each test builds one SwitchCallback from a target object and an integer mode, invokes it, then
 * checks the state of the target or of the objects the test passed in. The mode alone decides what
 * invoke does with its argument, so one test often covers several modes on related targets. The
 * journal tests pair a real DiskCache with FailingSink, which throws on every call, to see which
 * calls ErrorHandlingSink lets through after the first failure. The Robolectric runner supplies
 * the Android application used by the in-app test. The TemporaryFolder rule gives each test its
 * own directories.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The kind switch SwitchCallback (URL bytes, plugins, job callbacks, in-app fetches, descriptors, store pairs, JSON tags, self references), the fault-hiding sink of the disk cache's journal and the session data. */
@RunWith(RobolectricTestRunner.class)
public class SwitchCallbackTest {
    /**
     * JUnit creates a fresh directory tree before each test and deletes it afterwards, so journal
     * files from one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A sink that fails every write, flush and close, and counts the calls that reach it. */
    private static final class FailingSink implements DataSink {
        /**
         * Counts every write, flush and close that reached this sink, including the ones that
         * failed, so a test can prove which calls ErrorHandlingSink passed on and which it
         * dropped.
         */
        int calls;

        /**
         * The counter is raised before the throw, so a call that fails still counts as having
         * arrived.
         */
        private void breakDown() {
            calls++;
            // Throwing the result of rethrow lets the compiler see that the method always ends
            // here, even though rethrow itself never returns.
            throw FailingSink.<RuntimeException>rethrow(new IOException("disk full"));
        }

        /**
         * T is erased at run time, so the unchecked cast does nothing and the IOException leaves
         * unwrapped through methods that declare no checked exception; the caller fixes T as
         * RuntimeException to satisfy the compiler.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }

        @Override public void write(SegmentBuffer source, long byteCount) { breakDown(); }
        @Override public void flush() { breakDown(); }
        @Override public void close() { breakDown(); }
        /**
         * No deadline, so only the thrown IOException can end a call.
         */
        @Override public IoTimeout timeout() { return IoTimeout.NONE; }
    }

    /**
     * Copies the UTF-8 bytes of the text into a new buffer; for the ASCII text used here the byte
     * count equals the length, e.g. "CLEAN a 1\n" gives 10.
     */
    private static SegmentBuffer bytes(String text) {
        SegmentBuffer buffer = new SegmentBuffer();
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        buffer.write(data, 0, data.length);
        return buffer;
    }

    @Test
    public void journalFailureMarksTheCacheAndLaterWritesAreDropped() throws IOException {
        // Maximum size 10, far above anything written here, so no trimming interferes.
        DiskCache cache = new DiskCache(folder.newFolder("cache"), 10);
        FailingSink file = new FailingSink();
        // With mode 1 the first failure goes to SwitchCallback mode 6, which sets hasErrors on the
        // wrapped cache.
        ErrorHandlingSink sink = new ErrorHandlingSink(file, new SwitchCallback(cache, 6), 1);
        sink.write(bytes("CLEAN a 1\n"), 10);
        assertTrue(cache.hasErrors);
        SegmentBuffer later = bytes("REMOVE a\n");
        sink.write(later, 9);
        // The later bytes count as written but never reach the file; flush still reaches it.
        assertEquals(0, later.size);
        sink.flush();
        // Two calls: the failed first write and the flush; the dropped second write never reached
        // the file.
        assertEquals(2, file.calls);

        // Mode 0 reports to a plain callback and stops flush and close too.
        List<Object> errors = new ArrayList<>();
        FailingSink other = new FailingSink();
        ErrorHandlingSink plain = new ErrorHandlingSink(other, e -> { errors.add(e); return Unit.INSTANCE; }, 0);
        plain.flush();
        plain.flush();
        plain.close();
        // Only the first flush reaches the failing sink and is reported; the second flush and the
        // close are swallowed without calling it.
        assertEquals(1, errors.size());
        assertEquals(1, other.calls);
    }

    @Test
    public void cacheJournalStillWritesThroughTheSink() throws IOException {
        File dir = folder.newFolder("journal");
        // Maximum size 1 while the entry claims 4 bytes, so trimToSize must evict "k" and write
        // one REMOVE line.
        DiskCache cache = new DiskCache(dir, 1);
        cache.entries.put("k", 4L);
        cache.size = 4;
        cache.trimToSize();
        assertFalse(cache.hasErrors);
        // The whole journal is exactly that line, so a working sink passes the bytes through and
        // hasErrors stays false.
        assertEquals("REMOVE k\n", new String(java.nio.file.Files.readAllBytes(new File(dir, "journal").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void urlBytesAndEntryReads() {
        StringBuilder url = new StringBuilder();
        // Mode 3 appends each byte it is given to the builder, percent-encoding the ones that need
        // it.
        SwitchCallback encode = new SwitchCallback(url, 3);
        for (byte b : "a b/~".getBytes(StandardCharsets.US_ASCII)) {
            encode.invoke(b);
        }
        // Traced per byte: 'a' and 'b' stay, the space becomes %20, '/' becomes %2F, and '~' stays
        // as it is.
        assertEquals("a%20b%2F~", url.toString());

        ProtoStore store = new ProtoStore();
        store.put("x", "1");
        // Mode 7 reads the store returned by the supplier; the ValueType in each pair picks the
        // kind of read for its key.
        SwitchCallback read = new SwitchCallback(new EntryReader(() -> store), 7);
        assertEquals("1", read.invoke(new Pair<>("x", ValueType.VALUE)));
        // For an absent key, NULLABLE_VALUE gives null, PRESENCE gives false, and VALUE throws
        // NoSuchElementException.
        assertNull(read.invoke(new Pair<>("y", ValueType.NULLABLE_VALUE)));
        assertEquals(false, read.invoke(new Pair<>("y", ValueType.PRESENCE)));
        try {
            read.invoke(new Pair<>("y", ValueType.VALUE));
            fail();
        } catch (java.util.NoSuchElementException expected) {
        }
    }

    @Test
    public void corruptedSessionDataIsReplacedByAFirstSession() {
        SessionDataFactory factory = new SessionDataFactory(new SessionGenerator(new WallClock()));
        // Mode 9 answers a CorruptionError with replacement SessionData instead of passing the
        // error on.
        SessionData data = (SessionData) new SwitchCallback(factory, 9).invoke(new CorruptionError("bad", null));
        SessionDetails first = data.getSessionDetails();
        // The replacement is a first session: index 0, a first-session id equal to its own id, and
        // no background time.
        assertEquals(0, first.getSessionIndex());
        assertEquals(first.getSessionId(), first.getFirstSessionId());
        assertNull(data.getBackgroundTime());

        // Stored data without the nullable fields still decodes; a time comes back as it went in.
        String stored = "{\"sessionDetails\":{\"sessionId\":\"s\",\"firstSessionId\":\"s\",\"sessionIndex\":2,\"sessionStartTimestampUs\":5}}";
        // The stored JSON has no backgroundTime or processDataMap keys, and decoding still
        // succeeds, leaving the missing fields null.
        assertNull(Json.Default.decodeFromString(SessionData.Companion.serializer(), stored).getProcessDataMap());
        SessionData timed = new SessionData(first, new Timestamp(1234, false), null);
        String json = Json.Default.encodeToString(SessionData.Companion.serializer(), timed);
        // Only the quotient of the decoded Timestamp is compared, not the whole object.
        assertEquals(123, Json.Default.decodeFromString(SessionData.Companion.serializer(), json).getBackgroundTime().quotient);
    }

    @Test
    public void pluginIsRecordedOnlyAfterItsInstall() {
        AnalyticsConfig plugin = ProgressAttributeKeys.bodyProgressPlugin;
        Client bare = new Client(new HttpClientConfig());
        try {
            // The bare client has no configuration registered under the plugin's key, so
            // installing with mode 11 ends in NullPointerException.
            new SwitchCallback(plugin, 11).invoke(bare);
            fail();
        } catch (NullPointerException expected) {
        }
        // After that failure the installed-plugins attributes still lack the key, so the plugin is
        // recorded only after its install has finished.
        assertFalse(((Attributes) bare.attributes.find(PluginKeys.INSTALLED_PLUGINS)).values.containsKey(plugin.getKey()));

        Client client = new Client(new HttpClientConfig());
        List<Object> configured = new ArrayList<>();
        // The configuration function records the object it is handed, so the test can compare it
        // by identity with what was recorded as installed.
        client.config.pluginConfigurations.put(plugin.getKey(), (Function1<Object, Unit>) c -> { configured.add(c); return Unit.INSTANCE; });
        new SwitchCallback(plugin, 11).invoke(client);
        Attributes installed = (Attributes) client.attributes.find(PluginKeys.INSTALLED_PLUGINS);
        // The installed-plugins attributes hold the very object that was passed to the
        // configuration function under the plugin's key.
        assertSame(configured.get(0), installed.find(plugin.getKey()));
    }

    @Test
    public void jobCallbacksEndTheirJobs() {
        CompletableJob engine = JobKt.Job(null);
        CompletableJob request = JobKt.Job(null);
        // Mode 13 ends the job it wraps: a non-null throwable cancels it, and null completes it
        // normally.
        new SwitchCallback(request, 13).invoke(new IOException("engine down"));
        assertTrue(request.isCancelled());
        CompletableJob normal = JobKt.Job(null);
        new SwitchCallback(normal, 13).invoke(null);
        assertTrue(normal.isCompleted() && !normal.isCancelled());

        CompletableJob execution = JobKt.Job(null);
        // Mode 15 cancels the execution job of the RequestContext when given a throwable.
        new SwitchCallback(new RequestContext(execution), 15).invoke(new IllegalStateException());
        assertTrue(execution.isCancelled());

        // The recomposer cancels its runner job and is shut down once that job has ended.
        Throwable cause = new IllegalStateException("effect");
        RecomposeScheduler idle = new RecomposeScheduler(null);
        new SwitchCallback(idle, 24).invoke(cause);
        assertEquals(SchedulerState.ShutDown, idle.state.getValue());
        // With no runner job the scheduler shuts down at once, and closeCause wraps the given
        // cause instead of being it.
        assertSame(cause, idle.closeCause.getCause());
        RecomposeScheduler scheduler = new RecomposeScheduler(null);
        // With a runner job and pending work set, mode 24 takes the other path: cancel the job,
        // drop the work, and only then shut down.
        scheduler.runnerJob = engine;
        scheduler.pendingWork = "work";
        new SwitchCallback(scheduler, 24).invoke(cause);
        assertTrue(engine.isCancelled());
        assertNull(scheduler.pendingWork);
        assertEquals(SchedulerState.ShutDown, scheduler.state.getValue());
        // On this path closeCause is the cause itself, unlike the idle case above, where it is
        // wrapped.
        assertSame(cause, scheduler.closeCause);
    }

    @Test
    public void expiredInActionQueuesAFetchEvent() throws Exception {
        InAppController controller = new InAppController(new com.clevertap.android.sdk.CleverTapInstanceConfig("acct"), new EventLogger(), new FeatureExecutors());
        EventQueue queue = new EventQueue();
        // The event queue only collects events, so the test can read what the controller queued.
        controller.coreState = new CoreState(RuntimeEnvironment.getApplication(), queue);
        SwitchCallback callback = new SwitchCallback(controller, 17);
        callback.invoke(new InActionDiscarded(3));
        callback.invoke(new InActionError(3, "late"));
        // Discarded and error results of the in-app action queue nothing.
        assertTrue(queue.events.isEmpty());
        callback.invoke(new InActionExpired(42));
        JSONObject event = queue.events.get(0).event;
        assertEquals("wzrk_fetch", event.getString("evtName"));
        // An expired result queues one fetch event whose evtData carries the expired id as tgtId
        // and 6 under "t".
        assertEquals(42, event.getJSONObject("evtData").getLong("tgtId"));
        assertEquals(6, event.getJSONObject("evtData").getInt("t"));
    }

    @Test
    public void descriptorsAndReads() {
        DescriptorBuilder polymorphic = new DescriptorBuilder("p");
        List<Object> annotations = new ArrayList<>();
        // Mode 22 builds a two-element polymorphic descriptor from the base-class serializer,
        // naming the value element after the class and keeping the serializer's annotation list.
        new SwitchCallback(new BaseClassSerializer(new ReflectionFactoryImpl().getOrCreateKotlinClass(Number.class), annotations), 22).invoke(polymorphic);
        assertEquals(List.of("type", "value"), polymorphic.elementNames);
        assertEquals("kotlinx.serialization.Polymorphic<Number>", polymorphic.elementDescriptors.get(1).getSerialName());
        // The annotation list is the same object, not a copy.
        assertSame(annotations, polymorphic.annotations);

        DescriptorBuilder triple = new DescriptorBuilder("t");
        kotlinx.serialization.KSerializer<String> string = BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE);
        // Mode 99 on TripleCodec names the three elements in order, one per component serializer.
        new SwitchCallback(new TripleCodec(string, string, string), 99).invoke(triple);
        assertEquals(List.of("first", "second", "third"), triple.elementNames);
        // Mode 21 formats the element at the given index as its name, a colon and its descriptor's
        // serial name; index 1 of SessionDetails is firstSessionId.
        assertEquals("firstSessionId: kotlin.String", new SwitchCallback(SessionDetails.Companion.serializer().getDescriptor(), 21).invoke(1));

        // A scope's reads are registered on its first read; a value read again keeps one reader.
        ScopeObserver observer = new ScopeObserver();
        observer.currentMap = new ObservedScopeMap();
        observer.currentMap.currentScope = "scope";
        StateNode value = new StateNode();
        SwitchCallback record = new SwitchCallback(observer, 26);
        record.invoke(value);
        // The second read of the same value must not add another reader entry.
        record.invoke(value);
        // The first read registers the observer's current reads set as the reads of "scope", by
        // identity.
        assertSame(observer.currentMap.currentScopeReads, observer.currentMap.scopeToValues.reads.get("scope"));
        assertEquals(1, observer.currentMap.valueToScopes.get(value).size());

        ValueConsumer reads = new ValueConsumer();
        // Mode 25 adds the read value to the consumer's values and updates the value's
        // readerKinds.
        new SwitchCallback(reads, 25).invoke(value);
        assertEquals(4, value.readerKinds);
        assertTrue(reads.values.contains(value));
    }

    // Callbacks: a key leaves both caches of a store pair at once.
    @Test
    public void cacheKeyLeavesBothStores() {
        StorePair pair = new StorePair(new StorePair.Store(), new StorePair.Store());
        pair.firstStore.cache.put("k", 1);
        pair.secondStore.cache.put("k", 2);
        pair.secondStore.cache.put("j", 3);
        // Mode 8 removes the key from both stores; other keys such as "j" in the second store
        // stay.
        new SwitchCallback(pair, 8).invoke("k");
        assertTrue(pair.firstStore.cache.isEmpty());
        assertEquals(Map.of("j", 3), pair.secondStore.cache);
    }

    // Callbacks: a JSON tree element is stored under the encoder's latest tag.
    @Test
    public void jsonElementGoesUnderTheLatestTag() {
        JsonTreeEncoder encoder = new JsonTreeEncoder();
        encoder.tags.add("a");
        encoder.tags.add("b");
        kotlinx.serialization.json.b element = new kotlinx.serialization.json.b() {
        };
        // Mode 1 stores the element only under "b", the last tag added; "a" gets nothing.
        new SwitchCallback(encoder, 1).invoke(element);
        assertEquals(Map.of("b", element), encoder.content);
    }

    // Text: a collection or map that holds itself prints a marker in its place.
    @Test
    public void selfReferencePrintsAMarker() {
        kotlin.collections.a<Object> collection = new kotlin.collections.a<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return List.of().iterator();
            }

            @Override
            public int size() {
                return 0;
            }
        };
        // Mode 0 turns an element into text, writing a marker in place of the collection itself;
        // any other element prints as its own text, so 7 gives "7".
        assertEquals("(this Collection)", new SwitchCallback(collection, 0).invoke(collection));
        assertEquals("7", new SwitchCallback(collection, 0).invoke(7));
        kotlin.collections.b<Object, Object> map = new kotlin.collections.b<Object, Object>() {
            @Override
            public int a() {
                return 0;
            }

            @Override
            public Set getEntries() {
                return Set.of();
            }
        };
        // Mode 2 prints a map entry as key=value, with the marker on whichever side holds the map
        // itself.
        assertEquals("(this Map)=v", new SwitchCallback(map, 2).invoke(new AbstractMap.SimpleEntry<>(map, "v")));
        assertEquals("k=(this Map)", new SwitchCallback(map, 2).invoke(new AbstractMap.SimpleEntry<>("k", map)));
    }
}
