package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Storage and I/O fragments: JSON stores and values, configs, downloads, file walks. */
@RunWith(RobolectricTestRunner.class)
public class CtoGStorageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void inAppStoreKeepsMessagesByTheirTiField() throws Exception {
        InAppStore store = new ConcurrentJsonStore(new Logger2(), "account");
        ArrayList inApps = new ArrayList();
        inApps.add(new JSONObject("{\"ti\":\"a1\",\"x\":1}"));
        inApps.add(new JSONObject("{\"ti\":\"  \"}"));
        inApps.add(new JSONObject("{\"x\":2}"));
        assertTrue(store.prepareInApps(inApps));

        assertEquals(1, store.fetchInApp("a1").getInt("x"));
        assertNull(store.fetchInApp(""));
        store.removeInApp("a1");
        assertNull(store.fetchInApp("a1"));
    }

    @Test
    public void conditionNormalisesStringsListsAndNumbers() throws Exception {
        Condition text = new Condition("  HeLLo ");
        assertEquals("hello", text.lowerCaseString);
        assertFalse(text.isList());

        Condition flag = new Condition(Boolean.TRUE);
        assertEquals("true", flag.stringValue);

        Condition number = new Condition(42);
        assertEquals(42, number.numberValue);
        assertNull(number.stringValue);

        Condition json = new Condition(new JSONArray("[\" A \", 3]"));
        assertTrue(json.isList());
        assertEquals(Arrays.asList("a", 3), json.lowerCaseList);
    }

    @Test
    public void configNeedsExecutionAndOrientation() {
        ConfigBuilder builder = new ConfigBuilder();
        try {
            builder.build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: execution uiOrientation", e.getMessage());
        }
        Execution execution = new Execution() {};
        builder.execution = execution;
        builder.setFlags = 1;
        builder.uiOrientation = 2;
        Config config = builder.build();
        assertSame(execution, config.execution);
        assertEquals(2, config.uiOrientation);
    }

    @Test
    public void eventStoreDefaultsAndValueRules() {
        EventStoreConfig config = EventStoreConfig.DEFAULT;
        assertEquals(604800000L, config.eventCleanUpAge);
        EventStoreConfig same = new EventStoreConfig(200, 10000, 81920, 10485760L, 604800000L);
        assertEquals(config, same);
        assertEquals(config.hashCode(), same.hashCode());
        assertTrue(config.toString().endsWith("maxBlobByteSizePerRow=81920}"));
        assertEquals("DeltaCounter(count=0)", new DeltaCounter().toString());
        // The read result logs under the validation result's label.
        EventReadResult read = new EventReadResult(new JSONObject(), new ValidationOutcome(new ArrayList<>()));
        assertTrue(read.toString().startsWith("EventDataValidationResult(cleanedData={}, outcome="));
    }

    @Test
    public void downloadWritesTheFileAndCallsBack() throws Exception {
        byte[] body = "payload".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f", exchange -> {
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
            Object result = task.doInBackground(new String[0]);
            assertEquals(Boolean.TRUE, result);
            assertEquals("payload", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
            task.onPostExecute(result);
            assertEquals(Arrays.asList(out), done);

            FileDownloadTask missing = new FileDownloadTask(url.replace("/f", "/none"), new File(tmp.getRoot(), "n"), done::add);
            Object failed = missing.doInBackground(new String[0]);
            assertEquals(Boolean.FALSE, failed);
            missing.onPostExecute(failed);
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
        FileWalker walker = new FileWalker(new WalkConfig(null, f -> left.add(f), null));
        FileTreeIterator level = new FileTreeIterator(walker, dir);
        assertEquals(new File(dir, "a"), level.step());
        assertEquals(dir, level.step());
        assertNull(level.step());
        assertEquals(Arrays.asList(dir), left);

        // An unlistable directory reports the failure once and is still returned.
        List<Object> failures = new ArrayList<>();
        File gone = new File(tmp.getRoot(), "gone");
        FileWalker failing = new FileWalker(new WalkConfig(null, null, (f, e) -> failures.add(e)));
        FileTreeIterator missing = new FileTreeIterator(failing, gone);
        assertEquals(gone, missing.step());
        assertEquals(1, failures.size());
        assertTrue(failures.get(0) instanceof FileAccessError);

        // onEnter returning false skips the directory entirely.
        FileWalker skipping = new FileWalker(new WalkConfig(f -> false, null, null));
        assertNull(new FileTreeIterator(skipping, dir).step());
    }
}
