/*
 * Exercises storage helpers one at a time: a JSON in-app message store, value normalisation in
 * Condition, required config fields, event store defaults and value types, a download from a local
 * HTTP server, a directory walk, a lazily opened SQLite helper, expiring cached settings and a
 * preference cleaner. Each test builds its own objects. The Robolectric application supplies the
 * Context for databases and SharedPreferences, and TemporaryFolder supplies throwaway files. The
 * steps field collects database callbacks in the order they run, and JUnit creates a fresh
 * instance per test, so steps starts empty each time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Storage fragments: JSON stores and values, configs, downloads, file walks, databases, cached settings and the preference cleaner. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void inAppStoreKeepsMessagesByTheirTiField() throws Exception {
        // The store is built for the given account name and used only through the InAppStore
        // interface.
        InAppStore store = new ConcurrentJsonStore(new Logger2(), "account");
        ArrayList inApps = new ArrayList();
        inApps.add(new JSONObject("{\"ti\":\"a1\",\"x\":1}"));
        inApps.add(new JSONObject("{\"ti\":\"  \"}"));
        inApps.add(new JSONObject("{\"x\":2}"));
        // prepareInApps reports true even though two of the three entries have a blank or missing
        // ti.
        assertTrue(store.prepareInApps(inApps));

        assertEquals(1, store.fetchInApp("a1").getInt("x"));
        // An empty id finds nothing.
        assertNull(store.fetchInApp(""));
        // Removal uses the same ti value as lookup.
        store.removeInApp("a1");
        assertNull(store.fetchInApp("a1"));
    }

    @Test
    public void conditionNormalisesStringsListsAndNumbers() throws Exception {
        // Strings are trimmed and lower-cased, so "  HeLLo " becomes "hello".
        Condition text = new Condition("  HeLLo ");
        assertEquals("hello", text.lowerCaseString);
        assertFalse(text.isList());

        // A Boolean is kept in string form as its lower-case text.
        Condition flag = new Condition(Boolean.TRUE);
        assertEquals("true", flag.stringValue);

        // A number keeps its numeric value and leaves stringValue null.
        Condition number = new Condition(42);
        assertEquals(42, number.numberValue);
        assertNull(number.stringValue);

        // Array entries are normalised one by one: the string " A " becomes "a", and the number 3
        // stays a number.
        Condition json = new Condition(new JSONArray("[\" A \", 3]"));
        assertTrue(json.isList());
        assertEquals(Arrays.asList("a", 3), json.lowerCaseList);
    }

    @Test
    public void configNeedsExecutionAndOrientation() {
        ConfigBuilder builder = new ConfigBuilder();
        try {
            // Building with nothing set fails, and one message names every missing required
            // property, with execution first.
            builder.build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: execution uiOrientation", e.getMessage());
        }
        Execution execution = new Execution() {};
        builder.execution = execution;
        builder.setFlags = 1;
        builder.uiOrientation = 2;
        // Once both required fields are present the build succeeds and keeps the same execution
        // object.
        Config config = builder.build();
        assertSame(execution, config.execution);
        assertEquals(2, config.uiOrientation);
    }

    @Test
    public void eventStoreDefaultsAndValueRules() {
        EventStoreConfig config = EventStoreConfig.DEFAULT;
        assertEquals(604800000L, config.eventCleanUpAge);
        // This instance is field-by-field equal to DEFAULT, so equals and hashCode compare values
        // rather than identity.
        EventStoreConfig same = new EventStoreConfig(200, 10000, 81920, 10485760L, 604800000L);
        assertEquals(config, same);
        assertEquals(config.hashCode(), same.hashCode());
        // toString ends with the blob size field, so that field is printed last.
        assertTrue(config.toString().endsWith("maxBlobByteSizePerRow=81920}"));
        assertEquals("DeltaCounter(count=0)", new DeltaCounter().toString());
        // The read result logs under the validation result's label.
        EventReadResult read = new EventReadResult(new JSONObject(), new ValidationOutcome(new ArrayList<>()));
        assertTrue(read.toString().startsWith("EventDataValidationResult(cleanedData={}, outcome="));
    }

    @Test
    public void downloadWritesTheFileAndCallsBack() throws Exception {
        byte[] body = "payload".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back below to form the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f", exchange -> {
            // The length header matches the body, so the client reads exactly the seven bytes of
            // the payload.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            File out = new File(tmp.getRoot(), "f.bin");
            List<File> done = new ArrayList<>();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f";
            FileDownloadTask task = new FileDownloadTask(url, out, done::add);
            // doInBackground is called directly on the test thread, so the download runs
            // synchronously and returns Boolean.TRUE on success.
            Object result = task.doInBackground(new String[0]);
            assertEquals(Boolean.TRUE, result);
            assertEquals("payload", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
            // onPostExecute with TRUE passes the output file to the callback.
            task.onPostExecute(result);
            assertEquals(Arrays.asList(out), done);

            // No handler matches /none, so the server answers 404 and the task reports FALSE.
            FileDownloadTask missing = new FileDownloadTask(url.replace("/f", "/none"), new File(tmp.getRoot(), "n"), done::add);
            Object failed = missing.doInBackground(new String[0]);
            assertEquals(Boolean.FALSE, failed);
            missing.onPostExecute(failed);
            // After a failed download onPostExecute makes no callback, so the list still holds
            // only the first file.
            assertEquals(1, done.size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fileWalkReturnsChildrenThenTheDirectoryThenLeaves() throws Exception {
        File dir = tmp.newFolder("d");
        new File(dir, "a").createNewFile();
        List<Object> left = new ArrayList<>();
        // Only the second callback is set, and the test shows it receives each directory as the
        // walk leaves it.
        FileWalker walker = new FileWalker(new WalkConfig(null, f -> left.add(f), null));
        FileTreeIterator level = new FileTreeIterator(walker, dir);
        // The child comes out before its directory, so the walk is post-order.
        assertEquals(new File(dir, "a"), level.step());
        assertEquals(dir, level.step());
        // Once both entries are returned the walk is over and step gives null.
        assertNull(level.step());
        assertEquals(Arrays.asList(dir), left);

        // An unlistable directory reports the failure once and is still returned.
        List<Object> failures = new ArrayList<>();
        File gone = new File(tmp.getRoot(), "gone");
        FileWalker failing = new FileWalker(new WalkConfig(null, null, (f, e) -> failures.add(e)));
        FileTreeIterator missing = new FileTreeIterator(failing, gone);
        // The directory cannot be listed because it does not exist, yet step still returns it.
        assertEquals(gone, missing.step());
        assertEquals(1, failures.size());
        assertTrue(failures.get(0) instanceof FileAccessError);

        // onEnter returning false skips the directory entirely.
        FileWalker skipping = new FileWalker(new WalkConfig(f -> false, null, null));
        // The directory is neither entered nor returned, so the first step already ends the walk.
        assertNull(new FileTreeIterator(skipping, dir).step());
    }

    private final List<String> steps = new ArrayList<>();

    /**
     * Each settings object appends its version to steps from the callbacks, so the order of create
     * and upgrade calls can be checked.
     */
    private DatabaseSettings settings(int version) {
        return new DatabaseSettings(version) {
            @Override
            public void onCreate(SupportSqliteDatabase db) {
                steps.add("create " + version);
                // The table is created in onCreate so that the insert and query below work on a
                // fresh database.
                db.execSQL("CREATE TABLE notes (body TEXT)", new Object[0]);
            }

            @Override
            public void onUpgrade(SupportSqliteDatabase db, int oldVersion, int newVersion) {
                steps.add("upgrade " + oldVersion + " to " + newVersion);
            }
        };
    }

    @Test
    public void lazyDatabaseHelperOpensOnFirstUseInTheNoBackupFolder() {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getNoBackupFilesDir(), "notes.db");
        LazyDatabaseHelper helper = new LazyDatabaseHelper(context, "notes.db", settings(1), true, false);
        // the setting made before the first use holds once the database opens
        helper.setWriteAheadLoggingEnabled(true);
        // Closing before any use does not open the database, so no file appears and no callback
        // runs.
        helper.close();
        assertFalse(file.exists());
        assertTrue(steps.isEmpty());

        // The first request for a writable database opens it, which creates the file and runs
        // onCreate for version 1.
        SupportSqliteDatabase db = helper.getWritableDatabase();
        assertTrue(file.exists());
        assertEquals(List.of("create 1"), steps);
        // The write-ahead setting made earlier was kept and applied when the database opened.
        assertTrue(db.isWriteAheadLoggingEnabled());
        db.execSQL("INSERT INTO notes (body) VALUES (?)", new Object[] {"hello"});
        try (Cursor cursor = db.query("SELECT body FROM notes WHERE body = ?", new String[] {"hello"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("hello", cursor.getString(0));
        }
        // The helper is closed so that the next helper can reopen the same file.
        helper.close();

        // a later version moves the kept schema on instead of creating it again
        LazyDatabaseHelper upgraded = new LazyDatabaseHelper(context, "notes.db", settings(2), true, false);
        // Opening with version 2 runs onUpgrade from 1 to 2 on the kept file and does not call
        // onCreate again.
        upgraded.getWritableDatabase();
        assertEquals(List.of("create 1", "upgrade 1 to 2"), steps);
        upgraded.close();
    }

    @Test
    public void settingsExpireOnceTheirMaxAgeHasPassedOrWhenEitherTimeIsMissing() throws Exception {
        // A one-element array lets the lambda below read a time that the test can change.
        long[] now = {159L};
        // The initial settings hold 100 and 60, and the checks below show they expire at 100 + 60
        // = 160.
        ConfigFetcher fetcher = new ConfigFetcher(new AppSettings(100L, 60L));
        SettingsProvider provider = new SettingsProvider(Dispatchers.getUnconfined(), new TimeSource(() -> now[0]), fetcher);
        AppSettings first = provider.getSettings();
        assertFalse(provider.isExpired());
        now[0] = 160L;
        // At 160 the age equals the limit, and that already counts as expired.
        assertTrue(provider.isExpired());
        // A null second value makes these settings count as expired at any time.
        AppSettings next = new AppSettings(200L, null);
        // updateSettings is a suspend function, so runBlocking drives it to completion on the test
        // thread.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> provider.updateSettings(next, continuation));
        assertSame(next, fetcher.getCurrent());
        // The existing provider keeps returning its first settings; only the fetcher's current
        // value changed.
        assertSame(first, provider.getSettings());
        SettingsProvider fresh = new SettingsProvider(Dispatchers.getUnconfined(), new TimeSource(() -> now[0]), fetcher);
        // A new provider reads the updated settings from the fetcher.
        assertEquals(next, fresh.getSettings());
        assertTrue(fresh.isExpired());
    }

    @Test
    public void cleanerStampsFetchedKeysAndDeletesOnlyUnlistedExpiredOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Two stores over separate preference files, and the cleaner writes to both.
        TimestampStore files = new TimestampStore(new PreferenceSource(context, "chain9_files"));
        TimestampStore assets = new TimestampStore(new PreferenceSource(context, "chain9_assets"));
        JobRegistry jobs = new JobRegistry();
        // Jobs launched by the cleaner are registered in jobs, which lets the test wait for the
        // deletion; the unconfined dispatcher starts them on the calling thread.
        PreferenceCleaner cleaner = new PreferenceCleaner(jobs, new WorkScope(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), EmptyCoroutineContext.INSTANCE), assets, files, null);

        // A fetched key is stamped in both stores with its expiry, 14 days on, before the delegate gets it.
        List<Object> delivered = new ArrayList<>();
        Pair<String, String> fetched = new Pair<>("https://a/x.png", "image");
        long before = System.currentTimeMillis();
        // The dispatcher built with 1 stamps the key through the cleaner, then passes the same
        // Pair on to the delegate.
        new LambdaDispatcher(1, cleaner, (kotlin.jvm.functions.Function1<Object, Object>) key -> delivered.add(key)).invoke(fetched);
        assertSame(fetched, delivered.get(0));
        long stamp = files.source.getPreferences().getLong("https://a/x.png", 0L);
        // 14 days is 14 × 86,400,000 = 1,209,600,000 ms, so the stamp is at least that far past
        // the time read before the call.
        assertTrue(stamp >= before + 14L * 86_400_000L);
        assertEquals(stamp, assets.source.getPreferences().getLong("https://a/x.png", 0L));

        SharedPreferences prefs = files.source.getPreferences();
        // Both keys get a stamp of 100, well before now = 1,000, so both are expired.
        prefs.edit().putLong("old", 100L).putLong("listed", 100L).commit();
        long now = 1_000L;
        // old is expired and not in the kept list, so it is deleted; listed is kept by the list;
        // the fetched key's stamp lies 14 days ahead, so it is not expired.
        PreferenceCleaner.collectUnusedKeys(cleaner, List.of("listed"), now, Set.of("old", "listed", "https://a/x.png"), 0);
        Job deletion = jobs.jobs.get(0);
        // Deletion runs as a job, so the loop polls for up to 500 × 10 ms = 5 s before checking
        // the preferences.
        for (int i = 0; i < 500 && !deletion.isCompleted(); i++) Thread.sleep(10);
        assertFalse(prefs.contains("old"));
        assertTrue(prefs.contains("listed"));
        assertTrue(prefs.contains("https://a/x.png"));
    }
}
