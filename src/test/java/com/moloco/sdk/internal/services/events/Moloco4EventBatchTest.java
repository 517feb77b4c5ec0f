package com.moloco.sdk.internal.services.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.moloco.sdk.NetworkResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Queued events go out in one batch to an events server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class Moloco4EventBatchTest {
    private HttpServer server;
    private String base;
    private final List<String> bodies = new ArrayList<>();
    private volatile int status = 200;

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
        bodies.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] reply = "ok".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    private NetworkResult send(EventService service) throws Exception {
        return (NetworkResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.sendEvents(1700000000000L, null, (kotlin.coroutines.Continuation) continuation));
    }

    @Test
    public void queuedEventsGoOutInOneBatchAndLeaveTheQueue() throws Exception {
        EventService service = new EventService(base + "/events");
        service.queueEvent(1L, "ad_loaded", Map.of("unit", "u1"));
        service.queueEvent(2L, "ad_shown", null);

        NetworkResult result = send(service);

        assertTrue(result.isSuccess());
        assertEquals("ok", result.value);
        assertEquals(0, service.pendingCount());
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0).startsWith("/events/batch "));
        JSONObject batch = new JSONObject(bodies.get(0).substring("/events/batch ".length()));
        assertEquals(1700000000000L, batch.getLong("sent_at"));
        JSONArray events = batch.getJSONArray("events");
        assertEquals("ad_loaded", events.getJSONObject(0).getString("name"));
        assertEquals("u1", events.getJSONObject(0).getJSONObject("params").getString("unit"));
        assertEquals("ad_shown", events.getJSONObject(1).getString("name"));
    }

    @Test
    public void aRefusedOrUnreachedBatchStaysQueued() throws Exception {
        EventService service = new EventService(base + "/events");
        service.queueEvent(1L, "ad_clicked", null);
        status = 503;
        NetworkResult refused = send(service);
        assertFalse(refused.isSuccess());
        assertEquals(1, service.pendingCount());

        server.stop(0);
        assertFalse(send(service).isSuccess());
        assertEquals(1, service.pendingCount());
    }
}
