/*
 * Carries an immutable URL and one of two HTTP methods, GET or POST, as public final fields and
 * through getters.
 */
package com.lormetix.adn.http;

/**
 * An HTTP request: address, method and body.
 */
public class Request {
    public enum Method { GET, POST }

    public final String url;
    public final Method method;

    public Request(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public byte[] getBody() {
        return null;
    }
}
