/*
 * Holds an HTTP status code and raw body bytes, and getBodyString decodes the body as UTF-8.
 */
package com.lormetix.adn.http;

import java.nio.charset.StandardCharsets;

public class Response {
    public final int statusCode;
    public final byte[] body;

    public Response(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBodyString() {
        // A null body reads as an empty string instead of throwing.
        return body == null ? "" : new String(body, StandardCharsets.UTF_8);
    }
}
