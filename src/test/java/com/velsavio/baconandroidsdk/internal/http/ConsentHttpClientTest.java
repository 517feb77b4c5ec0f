/*
 * Tests ConsentHttpClient against a JDK HttpServer on a free local port. The server answers every
 * path with the status and body held in two fields. Its handler records each request's method, URI
 * and two headers into seen. The client's success and failure callbacks both feed results, which
 * the helpers poll for up to five seconds. Each test sets status and body before a call to steer
 * the client into a success or into one mapped failure type.
 */
package com.velsavio.baconandroidsdk.internal.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velsavio.baconandroidsdk.internal.post.ConsentRequestType;
import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.config.ApiConfig;
import com.velsavio.baconandroidsdk.model.forget.DeletionRequestType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** The privacy API client against a server on this machine that answers the status it is told. */
@RunWith(RobolectricTestRunner.class)
public class ConsentHttpClientTest {
    private HttpServer server;
    private ConsentHttpClient client;
    /**
     * Volatile because the server's handler thread reads these while the test thread writes them
     * between calls.
     */
    private volatile int status = 200;
    private volatile String body = "{}";
    /**
     * Add throws once four items wait unpolled. The status test leaves three requests in seen,
     * which stays within that bound.
     */
    private final BlockingQueue<String> seen = new ArrayBlockingQueue<>(4);
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        // The base URL uses the port actually bound. The "US" given here reappears in the country
        // header and in the deletion query.
        client = new ConsentHttpClient("user-1",
                new ApiConfig("http://127.0.0.1:" + server.getAddress().getPort(), "US", true, 5));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                + " key=" + exchange.getRequestHeaders().getFirst("x-api-key")
                + " country=" + exchange.getRequestHeaders().getFirst("CloudFront-Viewer-Country"));
        // sendResponseHeaders needs the exact byte count, so the length comes from the UTF-8
        // bytes, not the characters; a length of 0 would switch to chunked output. Closing the
        // exchange ends the response.
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object fetchConsent() throws InterruptedException {
        // Success adds the response content and failure adds the Failure itself, so callers cast
        // by the outcome they expect. poll returns null if neither callback ran within five
        // seconds.
        client.fetchConsentStatus("token-1",
                (request, response) -> { results.add(response.getContent()); return Unit.INSTANCE; },
                failure -> { results.add(failure); return Unit.INSTANCE; });
        return results.poll(5, TimeUnit.SECONDS);
    }

    private Object forget() throws InterruptedException {
        client.sendConsentRequest(ConsentRequestType.Forget, null, "device-1", "", "token-1",
                DeletionRequestType.UnderAge, null,
                (request, response) -> { results.add(response.getContent()); return Unit.INSTANCE; },
                failure -> { results.add(failure); return Unit.INSTANCE; });
        return results.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void fetchesTheUsersConsentWithTheTokenAndCountry() throws Exception {
        body = "{\"consents\":[]}";
        assertEquals("{\"consents\":[]}", fetchConsent());
        // The token travels as x-api-key, the configured country as CloudFront-Viewer-Country, and
        // the user id as the last path segment.
        assertEquals("GET /v4.0/consent/user-1?platform=android key=token-1 country=US",
                seen.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void statusCodesBecomeTheirFailures() throws Exception {
        status = 403;
        // The body stays "{}" throughout, so only the status decides: 403, 400 and 503 map to
        // invalid token, missing country and server error.
        assertEquals(Failure.FailureType.HTTP_REQUEST_INVALID_TOKEN, ((Failure) fetchConsent()).getType());
        status = 400;
        assertEquals(Failure.FailureType.HTTP_REQUEST_COUNTRY_MISSING, ((Failure) fetchConsent()).getType());
        status = 503;
        assertEquals(Failure.FailureType.HTTP_RESPONSE_SERVER_ERROR, ((Failure) fetchConsent()).getType());
    }

    @Test
    public void aDeletionRequestReadsTheServersErrorCode() throws Exception {
        status = 400;
        body = "{\"code\":\"invalid_age_range\"}";
        // For a deletion, the same 400 is read through the body's code rather than mapped to
        // missing country.
        assertEquals(Failure.FailureType.HTTP_REQUEST_FORGET_INVALID_AGE_RANGE, ((Failure) forget()).getType());
        status = 409;
        // The body still says invalid_age_range, so status 409 alone decides "already scheduled".
        assertEquals(Failure.FailureType.HTTP_REQUEST_FORGET_ALREADY_SCHEDULED, ((Failure) forget()).getType());
        // Nothing was polled from seen before, so its head is the first deletion request; its URI
        // carries the user and the configured location.
        assertTrue(seen.poll(1, TimeUnit.SECONDS).startsWith("POST /v1.0/user/delete/user-1?location=US"));
    }
}
