/*
 * Sends events through EventService.flushEvent to a local HTTP server that records each request
 * body and answers 204, or 503 for /full. The tests check the name, timestamp and params in the
 * JSON body, and that flushEvent returns TRUE only when the server accepts the request. A refusal,
 * or a server that cannot be reached, gives FALSE.
 */
package com.moloco.sdk.internal.services.events;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Events go to an events server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class EventServiceTest {
    private HttpServer server;
    private String base;
    /**
     * Request bodies in arrival order, one per flush that reaches the server.
     */
    private final List<String> bodies = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        // A length of -1 sends headers only, so 204 and 503 answers carry no body.
        exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/full") ? 503 : 204, -1);
        exchange.close();
    }

    /**
     * Runs the suspending flushEvent to completion with the fixed timestamp 1700000000000 ms and
     * returns its result.
     */
    private Object flush(EventService service, String name, Map<String, String> params) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.flushEvent(1700000000000L, name, params, (kotlin.coroutines.Continuation) continuation));
    }

    @Test
    public void anEventIsSentAtOnceWithItsNameTimeAndParams() throws Exception {
        // A 204 answer gives TRUE.
        assertEquals(Boolean.TRUE, flush(new EventService(base + "/events"), "ad_shown", Map.of("unit", "u1")));

        JSONObject sent = new JSONObject(bodies.get(0));
        assertEquals("ad_shown", sent.getString("name"));
        assertEquals(1700000000000L, sent.getLong("timestamp"));
        assertEquals("u1", sent.getJSONObject("params").getString("unit"));
    }

    @Test
    public void aRefusedEventIsNotAccepted() throws Exception {
        assertEquals(Boolean.FALSE, flush(new EventService(base + "/full"), "ad_clicked", null));
        // A null params map is sent as an empty params object.
        assertEquals(0, new JSONObject(bodies.get(0)).getJSONObject("params").length());
        // a server that can't be reached takes nothing either
        assertEquals(Boolean.FALSE, flush(new EventService("http://127.0.0.1:1/events"), "ad_clicked", null));
    }
}
