/*
 * Tests network pieces against a JDK HttpServer bound to an ephemeral loopback port. Before each
 * test a /settings handler is installed; it records the query string and the X-App header and
 * answers a small JSON body with whatever status the test sets. The settings fetch is built from a
 * SettingsRequest placed on a DataMigrationRepository, and BackgroundTask.call then runs it
 * synchronously. The other tests cover the random retry delay, the TLS context factory,
 * certificate chain building with PEM test resources, and the engine capabilities attribute key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Network fragments: the crash reporter's settings fetch, the messaging SDK's network values, certificate chains and the HTTP engine's capabilities. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private HttpServer server;
    /**
     * Written by the server's handler thread and read by the test thread, so atomic references
     * carry the values across.
     */
    private final AtomicReference<String> query = new AtomicReference<>();
    private final AtomicReference<String> header = new AtomicReference<>();
    /**
     * Volatile because the handler reads it on the server's thread after the test thread has
     * changed it.
     */
    private volatile int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for a free port; url() reads back the one it got.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/settings", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            header.set(exchange.getRequestHeaders().getFirst("X-App"));
            byte[] body = "{\"cache_duration\":3600}".getBytes(StandardCharsets.UTF_8);
            // The length is sent with the headers so the client receives a fixed-length body.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of zero stops the server at once, so the next test can bind a new one.
        server.stop(0);
    }

    private Object fetch(String url) {
        // The 0 passed to DataMigrationRepository only builds the holder; the fetch is driven by
        // the request placed on it.
        DataMigrationRepository holder = new DataMigrationRepository(0);
        holder.request = new SettingsRequest(new SettingsFetcher(url),
                new SettingsParams(Collections.singletonMap("instance", "a b"), Collections.singletonMap("X-App", "app-1")));
        return new BackgroundTask(holder, 10).call();
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/settings";
    }

    @Test
    public void settingsAreFetchedWithTheirQueryAndHeaders() {
        JSONObject settings = (JSONObject) fetch(url());

        assertEquals(3600, settings.optInt("cache_duration"));
        assertEquals("instance=a+b", query.get());
        assertEquals("app-1", header.get());
    }

    @Test
    public void failedOrUnreachableSettingsGiveNothing() throws Exception {
        // A 503 answer makes the fetch give null rather than a parsed body.
        status = 503;
        assertNull(fetch(url()));

        int port;
        // Binding a socket and closing it again yields a local port with nothing listening, so the
        // second fetch meets a refused connection and must also give null.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        assertNull(fetch("http://127.0.0.1:" + port + "/settings"));
    }

    @Test
    public void retryDelayIsAWholeNumberOfSecondsFromOneToTen() {
        for (int i = 0; i < 50; i++) {
            // The delay is random, so 50 samples check the range: whole seconds in milliseconds,
            // 1000 to 10000 inclusive.
            int delay = (Integer) new LazyValueFactory(20).invoke();
            assertTrue(delay >= 1000 && delay <= 10000);
            assertEquals(0, delay % 1000);
        }
    }

    @Test
    public void tlsContextIsNotBuiltWithoutItsBundledCertificate() {
        // In this test environment the factory's invoke gives null rather than a TLS context.
        assertNull(new LazyValueFactory(new SslContextSource()).invoke());
    }

    private static X509Certificate cert(String name) throws Exception {
        // Each certificate is read from a PEM file on the test classpath under /unnamed/certs.
        try (InputStream in = NetworkTest.class.getResourceAsStream("/unnamed/certs/" + name + ".pem")) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    public void chainBuilderFollowsTheServerChainToATrustedRoot() throws Exception {
        X509Certificate root = cert("root");
        X509Certificate mid = cert("mid");
        X509Certificate leaf = cert("leaf");
        X509Certificate other = cert("other");
        CertificateChainBuilder builder = new CertificateChainBuilder(new TrustStore(root));
        // Unrelated certificates the server sends are left out; the trusted root ends the chain.
        assertEquals(List.of(leaf, mid, root), builder.buildChain(List.of(leaf, other, mid), "game.test"));
        // When the server already sends the trusted root, the root is not added a second time.
        assertEquals(List.of(leaf, mid, root), builder.buildChain(List.of(leaf, mid, root), "game.test"));
        assertEquals(List.of(root), builder.buildChain(List.of(root), "game.test"));
        // A chain that never reaches a trusted certificate (here the intermediate is missing) gives none.
        assertNull(builder.buildChain(List.of(leaf), "game.test"));
        // Trusting only an unrelated certificate gives no chain, even when the server sends a
        // complete chain.
        assertNull(new CertificateChainBuilder(new TrustStore(other)).buildChain(List.of(leaf, mid, root), "game.test"));
        // Trusting the intermediate is enough; the chain stops short of the root then.
        assertEquals(List.of(leaf, mid), new CertificateChainBuilder(new TrustStore(mid)).buildChain(List.of(leaf), "game.test"));

        // Builders compare equal, and hash alike, when their trust stores hold the same
        // certificate.
        assertEquals(builder, new CertificateChainBuilder(new TrustStore(root)));
        assertEquals(builder.hashCode(), new CertificateChainBuilder(new TrustStore(root)).hashCode());
        assertNotEquals(builder, new CertificateChainBuilder(new TrustStore(other)));
    }

    @Test
    public void engineCapabilitiesKeyDescribesAMutableMapOfCapabilities() {
        HttpAttributes key = EngineCapabilitiesHolder.capabilities;
        assertEquals("EngineCapabilities", key.name);
        // The key's type holds a Kotlin class, which the mapping helper turns into java.util.Map
        // for the comparison.
        assertEquals(java.util.Map.class, kotlin.jvm.JvmClassMappingKt.getJavaClass(key.type.type));
        assertEquals("kotlin.collections.MutableMap<unnamed.EngineCapability<*>, kotlin.Any>", key.type.kotlinType.toString());
    }
}
