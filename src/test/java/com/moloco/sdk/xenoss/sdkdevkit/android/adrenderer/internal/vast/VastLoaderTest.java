/*
 * Serves VAST documents from an HTTP server on the loopback interface and records each requested
 * path. The tests can then check both what VastLoader.load returns and which documents it fetched,
 * in order.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad server is a stand-in on this machine: /wrapN wraps /wrap(N-1), /wrap0 wraps /inline. */
@RunWith(RobolectricTestRunner.class)
public class VastLoaderTest {
    private static final String INLINE = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><AdTitle>t</AdTitle></InLine></Ad></VAST>";
    private HttpServer server;
    private String base;
    private final List<String> asked = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. base is read from the bound address after
        // start, before any request, and the handler reads it only when answering.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            String body;
            if (path.equals("/inline")) {
                body = INLINE;
            } else if (path.equals("/empty")) {
                body = "<VAST version=\"3.0\"/>";
            } else {
                int n = Integer.parseInt(path.substring("/wrap".length()));
                // The URI sits in CDATA padded with spaces, so the loader must trim it to get a
                // usable URL.
                body = "<VAST version=\"3.0\"><Ad><Wrapper><VASTAdTagURI><![CDATA[ " + base
                        + (n == 0 ? "/inline" : "/wrap" + (n - 1)) + " ]]></VASTAdTagURI></Wrapper></Ad></VAST>";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * load takes a continuation, so runBlocking drives it and returns the string or null.
     */
    private Object load(String path) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> VastLoader.load(base + path, (kotlin.coroutines.Continuation) continuation));
    }

    @Test
    public void wrappersAreFollowedToTheInlineAd() throws Exception {
        assertEquals(INLINE, load("/wrap1"));
        // wrap1, then wrap0, then inline: two wrappers and the InLine in three requests.
        assertEquals(List.of("/wrap1", "/wrap0", "/inline"), asked);
    }

    @Test
    public void aTooLongChainOrADocumentWithoutAnAdGivesNothing() throws Exception {
        assertEquals(INLINE, load("/wrap4"));
        asked.clear();
        assertNull(load("/wrap5"));
        // Five wrappers plus the InLine pass in six requests, while six wrappers use up all six
        // requests and inline is never asked for.
        assertEquals(6, asked.size());
        // A VAST element with no Ad gives null.
        assertNull(load("/empty"));
    }

    @Test(timeout = 30_000)
    public void aServerThatNeverAnswersGivesNothing() throws Exception {
        // The socket is bound with a backlog of 1 and never accepts, so no answer comes; the
        // loader's 10 s timeouts end the request within the 30 s test limit.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            base = "http://127.0.0.1:" + silent.getLocalPort();
            assertNull(load("/inline"));
        }
    }
}
