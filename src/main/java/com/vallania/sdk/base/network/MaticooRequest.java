/*
 * Sends one HTTP request and turns its answer into a typed result. perform blocks while it works:
 * it opens the connection, writes the JSON body for a POST, rejects any status outside 200 to 299,
 * reads the body as UTF-8 and passes it to the subclass's parse. Every failure along the way
 * becomes a VolleyError. deliver then hands the outcome to the listener, if there is one.
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.common.paramter.RequestParams;
import com.vallania.sdk.base.network.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request to the ad servers. The queue runs perform on a worker thread; the subclass
 * turns the body into its result, and the listener gets it on the main thread.
 */
public abstract class MaticooRequest<T> extends com.vallania.sdk.base.network.volley.Request {
    /** The end of a request: its parsed result, or the error. */
    public interface Listener<T> {
        void onSuccessResponse(T response);

        void onErrorResponse(VolleyError error);
    }

    public final RequestParams params;
    protected final Listener<T> listener;
    /**
     * Used as both the connect and the read timeout; the read timeout bounds each wait for data,
     * not the whole download.
     */
    public int timeoutMillis = 10000;

    protected MaticooRequest(RequestParams params, Listener<T> listener) {
        super(params.url);
        this.params = params;
        this.listener = listener;
    }

    /** Turns a 2xx answer's body into the result. */
    protected abstract T parse(int status, String body) throws Exception;

    /** Sends the request; the parsed result, or a VolleyError. */
    public final T perform() throws VolleyError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params.url).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            if (params.method == RequestParams.POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    // A POST needs params.body; a null body throws here and ends as a VolleyError
                    // with status 0.
                    out.write(params.body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // E.g. a 404 fails with statusCode 404 and no cause, and its body is never read.
            if (status < 200 || status > 299) {
                throw new VolleyError("HTTP status " + status, status, null);
            }
            String body;
            try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                body = out.toString(StandardCharsets.UTF_8.name());
            }
            return parse(status, body);
        } catch (VolleyError e) {
            // Rethrown unchanged so the HTTP status isn't lost in the generic wrap below.
            throw e;
        } catch (Exception e) {
            // Other failures, such as timeouts or parse errors, get status 0 and keep the
            // exception as their cause.
            throw new VolleyError(String.valueOf(e.getMessage()), 0, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void deliver(T result, VolleyError error) {
        // With no listener, as in JsonRequest.get, the outcome is dropped; a non-null error wins
        // over any result.
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onErrorResponse(error);
        } else {
            listener.onSuccessResponse(result);
        }
    }
}
