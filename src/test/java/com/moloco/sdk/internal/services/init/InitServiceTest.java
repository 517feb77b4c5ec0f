/*
 * Runs InitService against a local server with two contexts. /init answers 503 while refusals is
 * above zero and then returns a config naming the events, tracking and metrics URLs; /metrics
 * records each body it receives. The tests cover a mediation init and the metrics send that
 * follows it, and retries up to the attempt limit. They also cover what initConfig returns when
 * every attempt fails: this depends on its boolean argument and on whether an earlier success left
 * an answer in the shared preferences.
 */
package com.moloco.sdk.internal.services.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.internal.services.ServiceConfig;
import com.moloco.sdk.internal.services.ServiceState;
import com.moloco.sdk.publisher.MediationInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The init server and the metrics server are stand-ins on this machine. */
@RunWith(RobolectricTestRunner.class)
public class InitServiceTest {
    private HttpServer server;
    private String base;
    /**
     * The number of /init requests still to be answered with 503; each refusal lowers it by one.
     */
    private int refusals;
    private final List<String> initBodies = new ArrayList<>();
    private final List<String> metricsBodies = new ArrayList<>();
    /**
     * Given to every InitService built here; the last test relies on it to keep a successful
     * answer across service instances.
     */
    private SharedPreferences store;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/init", this::init);
        server.createContext("/metrics", exchange -> {
            metricsBodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        store = RuntimeEnvironment.getApplication().getSharedPreferences("init", Context.MODE_PRIVATE);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void init(HttpExchange exchange) throws java.io.IOException {
        initBodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (refusals > 0) {
            refusals--;
            exchange.sendResponseHeaders(503, -1);
        } else {
            byte[] answer = ("{\"eventsUrl\":\"" + base + "/events\",\"trackingUrl\":\"" + base + "/track\","
                    + "\"metrics\":{\"url\":\"" + base + "/metrics\",\"intervalSeconds\":60}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }

    /**
     * attempts is the most /init requests a single call may make.
     */
    private InitService service(int attempts) {
        return new InitService(new InitRequestService(base + "/init"), store, attempts);
    }

    /**
     * Runs a suspending call to completion and returns its result; the lambda receives the
     * continuation to pass on.
     */
    private Object run(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation, Object> call) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation) continuation));
    }

    @Test
    public void mediationInitGetsTheConfigAndTheRecorderSendsItsSteps() throws Exception {
        InitService service = service(3);
        MetricsRecorder recorder = new MetricsRecorder();

        // initMediation sends the app key and the mediator name in the /init body and returns the
        // parsed config.
        ServiceConfig config = (ServiceConfig) run(c -> service.initMediation("app-1", recorder, new MediationInfo("MAds"), c));

        assertEquals(base + "/events", config.eventsUrl);
        assertEquals(60, config.metrics.getPollingIntervalSeconds());
        // A successful request leaves service.requests in the INITIALIZED state.
        assertEquals(ServiceState.INITIALIZED, service.requests.state);
        JSONObject sent = new JSONObject(initBodies.get(0));
        assertEquals("app-1", sent.getString("appKey"));
        assertEquals("MAds", sent.getString("mediator"));

        // initRecorder posts the recorder's steps to the metrics URL from the config and returns
        // TRUE; the first step is the init request, marked successful.
        assertEquals(Boolean.TRUE, run(c -> service.initRecorder(recorder, config, c)));
        JSONArray steps = new JSONArray(metricsBodies.get(0));
        assertEquals("init_request", steps.getJSONObject(0).getString("name"));
        assertTrue(steps.getJSONObject(0).getBoolean("success"));
        // Only the send step itself is left for the next send.
        assertEquals("metrics_send", recorder.reports().get(0).name);
    }

    @Test
    public void refusedRequestsAreRetriedUpToTheLimit() throws Exception {
        // With two refusals and 3 attempts, the first two requests get 503 and the third gets the
        // config, so the server sees 3 bodies.
        refusals = 2;
        ServiceConfig config = (ServiceConfig) run(c -> service(3).initConfig("app-2", null, new MetricsRecorder(), false, c));

        assertEquals(3, initBodies.size());
        assertEquals(base + "/track", config.trackingUrl);
    }

    @Test
    public void whenEveryAttemptFailsOnlyAKeptAnswerIsUsedAndOnlyIfAsked() throws Exception {
        // Both attempts get 503, and with no answer kept yet, null comes back even though the last
        // argument is true; the state ends as FAILED.
        refusals = 2;
        MetricsRecorder recorder = new MetricsRecorder();
        InitService failing = service(2);
        assertNull(run(c -> failing.initConfig("app-3", null, recorder, true, c)));
        assertEquals(ServiceState.FAILED, failing.requests.state);

        // Both refusals are used up, so this single attempt succeeds and leaves an answer to
        // reuse.
        run(c -> service(1).initConfig("app-3", null, recorder, false, c));
        refusals = 5;
        // Five refusals: both attempts fail, and with false as the last argument the kept answer
        // is ignored, so the result is null.
        assertNull(run(c -> service(2).initConfig("app-3", null, recorder, false, c)));
        // Two more refusals leave 1, but true makes initConfig fall back on the answer kept from
        // the earlier success.
        ServiceConfig kept = (ServiceConfig) run(c -> service(2).initConfig("app-3", null, recorder, true, c));
        assertEquals(base + "/events", kept.eventsUrl);
        assertEquals(false, recorder.reports().get(0).success);
    }
}
