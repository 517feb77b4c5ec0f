/*
 * Pairs a request with a byte body; getBody returns the very array passed in, so later changes to
 * it are sent.
 */
package com.lormetix.adn.request;

import com.lormetix.adn.http.Request;

/**
 * A request that sends a JSON body.
 */
public class BodyRequest extends Request {
    public final byte[] body;

    public BodyRequest(String url, Method method, byte[] body) {
        super(url, method);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body;
    }
}
