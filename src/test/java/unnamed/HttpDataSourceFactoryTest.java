/*
 * Exercises HttpDataSourceFactory's roles under Robolectric against a real HTTP server on a free
 * loopback port. Before each test the server is started fresh; it records the User-Agent and
 * X-Extra headers of every request and always answers with the same 10,000-byte body, so a test
 * can check both what was sent and what came back. The int constructor argument decides which of
 * createDataSource and createDataSource2 works. The same fields hold different types in each role,
 * so tests cast userAgent, listener, defaultRequestProperties and connectTimeoutMs to what that
 * role keeps there.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HTTP data source factory (HttpDataSourceFactory): its two data sources read from a server on
 * this machine, its app version lookup, the sender id of a Firebase app, and its handle heap.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDataSourceFactoryTest {
    /**
     * Filled with (byte) i, which wraps every 256 bytes, so a slice read from the wrong offset
     * almost never matches.
     */
    private final byte[] body = new byte[10_000];
    /**
     * One entry per request, "agent|extra"; a missing header is concatenated as the text "null".
     */
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 lets the system choose a free port, so base is built only after start, from the
        // port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every path, so any URI under base reaches answer.
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Ignores any Range header and always sends all 10,000 bytes, so the ranged test passes only
     * if the source itself skips to the position and stops at the length.
     */
    private void answer(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestHeaders().getFirst("User-Agent") + "|"
                + exchange.getRequestHeaders().getFirst("X-Extra"));
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Records each transfer callback by its name. */
    private static final class Events implements TransferListener {
        final List<String> names = new ArrayList<>();
        int bytes;

        @Override public void onTransferInitializing(Object source, DataRequestSpec dataSpec, boolean isNetwork) {
            names.add("init");
        }

        @Override public void onTransferStart(Object source, DataRequestSpec dataSpec, boolean isNetwork) {
            names.add("start");
        }

        @Override public void onBytesTransferred(Object source, DataRequestSpec dataSpec, boolean isNetwork, int count) {
            bytes += count;
        }

        @Override public void onTransferEnd(Object source, DataRequestSpec dataSpec, boolean isNetwork) {
            names.add("end");
        }
    }

    /**
     * Reads 1000 bytes at a time until read returns -1, so a response of any length is collected
     * whole.
     */
    private static byte[] readAll(HttpConnectionSource source) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1000];
        int read;
        while ((read = source.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    @Test
    public void theNewerLibrarySourceReadsTheWholeResponseWithItsUserAgent() throws Exception {
        HttpDataSourceFactory factory = new HttpDataSourceFactory(1);
        factory.userAgent = "game/7";
        Events events = new Events();
        factory.listener = events;
        // Goes through the media3 DataSource.Factory interface, showing the factory can be used
        // wherever that interface is expected.
        androidx.media3.datasource.DataSource.Factory media = factory;
        HttpConnectionSource source = (HttpConnectionSource) media.createDataSource();

        assertEquals(body.length, source.open(new DataRequestSpec(Uri.parse(base + "/video"), 0, -1)));
        assertArrayEquals(body, readAll(source));
        source.close();

        // Exactly one request, carrying the configured agent and no X-Extra header.
        assertEquals(Arrays.asList("game/7|null"), requests);
        assertEquals(Arrays.asList("init", "start", "end"), events.names);
        assertEquals(body.length, events.bytes);
    }

    @Test
    public void theOlderLibrarySourceSendsItsPropertiesAndReadsTheRequestedRange() throws Exception {
        HttpDataSourceFactory factory = new HttpDataSourceFactory(0);
        ((FactoryBinder<?, ?>) factory.defaultRequestProperties).requestProperties.put("X-Extra", "on");
        HttpConnectionSource source = (HttpConnectionSource) factory.createDataSource2();

        // Position 5000 with length 100 makes open report 100 and yields exactly bytes 5000 to
        // 5099.
        assertEquals(100, source.open(new DataRequestSpec(Uri.parse(base + "/video"), 5000, 100)));
        assertArrayEquals(Arrays.copyOfRange(body, 5000, 5100), readAll(source));
        source.close();
        assertEquals(1, requests.size());
        // The pipe is escaped because split takes a regex; index 1 is the X-Extra value.
        assertEquals("on", requests.get(0).split("\\|")[1]);
    }

    @Test
    public void eachFactoryTypeMakesOnlyItsOwnSource() {
        try {
            new HttpDataSourceFactory(0).createDataSource();
            fail();
        } catch (ClassCastException expected) {
        }
        try {
            new HttpDataSourceFactory(1).createDataSource2();
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void theVersionComesFromThePackage() {
        Context context = RuntimeEnvironment.getApplication();
        HttpDataSourceFactory lookup = new HttpDataSourceFactory();
        lookup.defaultRequestProperties = context;
        assertEquals("1", lookup.getUserAgent());
        assertEquals("1.0.0", lookup.listener);
        // An unknown package gives null instead of an exception.
        assertNull(lookup.getPackageInfo2("no.such.package"));
    }

    @Test
    public void theSenderIdComesFromTheOptionsOrTheApplicationId() {
        // Expected results: the options' sender id when one is set; otherwise the second field of
        // an app id beginning "1:" ("1234"); null when that field is empty; and any other app id
        // returned whole.
        assertEquals("77", HttpDataSourceFactory.getSenderId(new FirebaseApp(new FirebaseOptions("1:1234:android:ab", "77"))));
        assertEquals("1234", HttpDataSourceFactory.getSenderId(new FirebaseApp(new FirebaseOptions("1:1234:android:ab", null))));
        assertNull(HttpDataSourceFactory.getSenderId(new FirebaseApp(new FirebaseOptions("1::x", null))));
        assertEquals("2:9:web", HttpDataSourceFactory.getSenderId(new FirebaseApp(new FirebaseOptions("2:9:web", null))));
    }

    @Test
    public void theHeapKeepsItsMinimumOnTopAndEachHandleFindsItsValueAsItGrows() {
        HttpDataSourceFactory heap = new HttpDataSourceFactory();
        // Starts with room for only 2 entries while 5 are added, so the arrays must grow; that is
        // why they are read back from the fields after the loop.
        heap.defaultRequestProperties = new long[2];
        heap.listener = new int[2];
        heap.userAgent = new int[] {1, 2};
        long[] values = {50, 30, 80, 10, 30};
        int[] handles = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            handles[i] = heap.addToHeap(values[i]);
        }

        long[] slots = (long[]) heap.defaultRequestProperties;
        int[] slotOf = (int[]) heap.userAgent;
        // connectTimeoutMs holds the entry count in this role.
        assertEquals(values.length, heap.connectTimeoutMs);
        assertEquals(10, slots[0]);
        for (int i = 0; i < values.length; i++) {
            // Each handle leads through slotOf to the slot that holds its own value, including
            // both 30s.
            assertEquals(values[i], slots[slotOf[handles[i]]]);
        }
        for (int slot = 1; slot < values.length; slot++) {
            // Parent check: slot 4 gives ((4+1)>>1)-1 = 1 and slot 1 gives 0, so every value is at
            // least its parent's.
            assertEquals(true, slots[((slot + 1) >> 1) - 1] <= slots[slot]);
        }
    }
}
