/*
 * Checks that a user tracker posts a JSON body with the user's id and data to a local HTTP server,
 * and sends nothing when the id is null. Each test starts the server on a free loopback port and
 * records every request body in bodies. It then runs the suspending trackUser call to completion
 * through runBlocking.
 */
package com.moloco.sdk.internal.services.usertracker;

import static org.junit.Assert.assertEquals;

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

/** The user is tracked through a tracking server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UserTrackerTest {
    private HttpServer server;
    private String url;
    /**
     * Request bodies in arrival order. The handler appends them from the server's thread, before
     * it sends the response.
     */
    private final List<String> bodies = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress when url is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/user";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Object track(UserTracker tracker) throws Exception {
        // runBlocking blocks the test thread until trackUser finishes and then returns its result,
        // a Boolean here. The raw Continuation cast passes the coroutine's continuation straight
        // into the suspending method's Java signature.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> tracker.trackUser((kotlin.coroutines.Continuation) continuation));
    }

    @Test
    public void theUsersIdAndDataArePostedAndAUserWithoutIdIsNot() throws Exception {
        assertEquals(Boolean.TRUE, track(new UserTracker(url, "player-9", Map.of("level", "12"))));
        JSONObject sent = new JSONObject(bodies.get(0));
        assertEquals("player-9", sent.getString("userId"));
        assertEquals("12", sent.getJSONObject("userData").getString("level"));

        // A null id yields FALSE and, as the size check shows, adds no second body.
        assertEquals(Boolean.FALSE, track(new UserTracker(url, null, Map.of())));
        assertEquals(1, bodies.size());
    }
}
