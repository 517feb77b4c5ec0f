/*
 * Sends HttpRequest objects through HttpHandler.makeRequest to an HttpServer on a free local port.
 * It checks both what the server saw and the HttpResponse delivered to the callback. The server
 * records each request as one line in a queue that the test polls: method, URI, selected headers
 * and body. It answers 404 for paths ending in /missing and 200 otherwise. The cases cover header,
 * path and query building, an error status, a refused connection, a missing URL and a file upload.
 */
package com.velsavio.oneringandroid.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** Requests go to a server on this machine, through HttpHandler's IO scope. */
@RunWith(RobolectricTestRunner.class)
public class HttpHandlerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;
    /**
     * Holds up to four recorded lines. Each test sends one request and polls its line.
     */
    private final BlockingQueue<String> seen = new ArrayBlockingQueue<>(4);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the default. The
        // real port is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Records what arrived; /missing answers 404 with an error body, the rest 200 with a body. */
    private void answer(HttpExchange exchange) throws java.io.IOException {
        // The body is read fully before replying, so a request without one is recorded as "body=".
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // getFirst returns null for an absent header, which is why bare requests read auth=null
        // key=null type=null.
        seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                + " auth=" + exchange.getRequestHeaders().getFirst("Authorization")
                + " key=" + exchange.getRequestHeaders().getFirst("x-api-key")
                + " type=" + exchange.getRequestHeaders().getFirst("Content-Type")
                + " body=" + body);
        boolean missing = exchange.getRequestURI().getPath().endsWith("/missing");
        byte[] reply = (missing ? "{\"code\":\"not_found\"}" : "{\"ok\":true}").getBytes(StandardCharsets.UTF_8);
        // sendResponseHeaders fixes the response length, so it must match the bytes written next.
        exchange.sendResponseHeaders(missing ? 404 : 200, reply.length);
        exchange.getResponseBody().write(reply);
        // Closing the exchange completes the response, so the client's read can end.
        exchange.close();
    }

    /**
     * makeRequest answers on another thread, so the callback hands the response over through a
     * one-slot queue. The test waits up to 10 seconds, and a null after that is reported as "no
     * response".
     */
    private HttpResponse send(HttpRequest request) throws InterruptedException {
        BlockingQueue<HttpResponse> responses = new ArrayBlockingQueue<>(1);
        new HttpHandler().makeRequest(request, response -> {
            responses.add(response);
            return Unit.INSTANCE;
        });
        HttpResponse response = responses.poll(10, TimeUnit.SECONDS);
        assertTrue("no response", response != null);
        return response;
    }

    @Test
    public void requestWithHeadersAndQueryReachesTheServerAndItsResponseComesBack() throws Exception {
        // Each addValue becomes a path segment after the URL, with the space encoded as '+', and
        // addParam becomes the query string. The Basic header is built from the two credentials.
        // In these tests a body gives POST and no body gives GET.
        HttpRequest request = new HttpRequest.Builder()
                .setRequestId("r1")
                .setUrl(base + "/v1.0")
                .setQueryParams(new HttpRequest.HttpRequestUrlParams.Builder()
                        .addValue("consent").addValue("user 7")
                        .addParam("location", "DE").build())
                .addAuthenticationBasicHeader("app", "secret")
                .addHeader("x-api-key", "k1")
                .addJsonContentTypeHeader()
                .setBody("{\"a\":1}")
                .build();

        HttpResponse response = send(request);

        // The JSON content type helper sends charset=utf-8 along with application/json.
        assertEquals("POST /v1.0/consent/user+7?location=DE auth=Basic YXBwOnNlY3JldA== key=k1"
                + " type=application/json; charset=utf-8 body={\"a\":1}", seen.poll(1, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(200), response.getResponseCode());
        assertEquals("{\"ok\":true}", response.getContent());
        assertEquals("r1", response.getRequestId());
        assertTrue(response.isSuccessful());
    }

    @Test
    public void errorStatusComesBackWithTheErrorBody() throws Exception {
        HttpResponse response = send(new HttpRequest.Builder().setUrl(base + "/v1.0/missing").build());

        assertEquals("GET /v1.0/missing auth=null key=null type=null body=", seen.poll(1, TimeUnit.SECONDS));
        // A 404 still arrives as a response: the error body is read into content and no exception
        // is set, but isSuccessful is false.
        assertEquals(Integer.valueOf(404), response.getResponseCode());
        assertEquals("{\"code\":\"not_found\"}", response.getContent());
        assertFalse(response.isSuccessful());
        assertNull(response.getException());
    }

    @Test
    public void noServerOrNoUrlGivesNoStatusAndTheException() throws Exception {
        int port = server.getAddress().getPort();
        // The server is stopped before sending, so the connection is refused. The response has no
        // status and carries the ConnectException.
        server.stop(0);
        HttpResponse refused = send(new HttpRequest.Builder().setUrl("http://127.0.0.1:" + port + "/x").build());
        assertNull(refused.getResponseCode());
        assertTrue(String.valueOf(refused.getException()), refused.getException() instanceof ConnectException);
        assertFalse(refused.isSuccessful());

        // A builder with no URL yields an IllegalArgumentException inside the response, delivered
        // through the same callback rather than thrown.
        HttpResponse noUrl = send(new HttpRequest.Builder().build());
        assertNull(noUrl.getResponseCode());
        assertTrue(noUrl.getException() instanceof IllegalArgumentException);
    }

    @Test
    public void fileIsUploadedWithPutInsteadOfTheBody() throws Exception {
        File file = tmp.newFile("upload.txt");
        Files.write(file.toPath(), "file content".getBytes(StandardCharsets.UTF_8));

        // With a file set, the handler uploads the file's bytes with PUT, and the body set here is
        // not sent, as the recorded line shows.
        HttpResponse response = send(new HttpRequest.Builder()
                .setUrl(base + "/upload")
                .setBody("dropped")
                .setFile(file)
                .build());

        assertEquals("PUT /upload auth=null key=null type=null body=file content", seen.poll(1, TimeUnit.SECONDS));
        assertTrue(response.isSuccessful());
    }
}
