/*
 * Both requests open their connection through open, which applies the same timeout to the connect
 * and to each read. get leaves the connection open because the caller still reads the body from
 * it; post writes, reads the status and then always disconnects. Neither method throws for an HTTP
 * error status: get hands it back in Status and post turns it into false, while network failures
 * still throw IOException.
 */
package com.moloco.sdk.internal.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The SDK's HTTP client: a GET that hands back the response with its body still to be read, and a
 * POST of a byte body that tells whether the server took it. Each request gives up after the
 * timeout.
 */
public final class HttpClient {
    /**
     * In milliseconds, applied to connecting and to reading.
     */
    public final int timeoutMs;

    public HttpClient(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public Response get(String url) throws IOException {
        HttpURLConnection connection = open(url);
        // Asking for the code sends the request and waits for the status line.
        int code = connection.getResponseCode();
        // The error stream is read first; for a code below 400 it is replaced by the normal
        // stream. For example, 404 keeps the error stream and 200 takes the input stream.
        InputStream body = connection.getErrorStream();
        if (code < 400) {
            body = connection.getInputStream();
        }
        // The error stream may be null, so an empty stream stands in and callers never get a null
        // body.
        return new Response(url, new Status(code, connection.getResponseMessage()),
                body != null ? body : new ByteArrayInputStream(new byte[0]));
    }

    /** A status from 200 up to, not including, 300 counts as taken. */
    public boolean post(String url, byte[] body) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            connection.setRequestMethod("POST");
            // Output has to be enabled before getOutputStream is called.
            connection.setDoOutput(true);
            // The stream is closed before the status is asked for, so the whole body is sent
            // first.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // For example, 204 counts as taken, while 302 and 500 do not.
            return code >= 200 && code < 300;
        } finally {
            // Runs on every path, so a failing write or read still releases the connection.
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts take the same value.
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        return connection;
    }

    /**
     * A status code with the server's reason phrase, which may be null.
     */
    public static final class Status {
        public final int code;
        public final String description;

        public Status(int code, String description) {
            this.code = code;
            this.description = description;
        }

        @Override
        public String toString() {
            // For example, 404 with "Not Found" gives "404 Not Found", and 404 with no phrase
            // gives "404".
            return description == null ? String.valueOf(code) : code + " " + description;
        }
    }

    /**
     * The url is the one requested, and body is the open stream from get.
     */
    public static final class Response {
        public final String url;
        private final Status status;
        public final InputStream body;

        public Response(String url, Status status, InputStream body) {
            this.url = url;
            this.status = status;
            this.body = body;
        }

        public Status status() {
            return status;
        }
    }
}
