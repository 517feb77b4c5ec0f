/*
 * Immutable wrapper around the response extension.
 */
package com.moloco.sdk.internal.ortb.model;

/**
 * The extension of a bid: what the server sends back with it.
 */
public final class BidExt {
    public final ResponseExt responseExt;

    public BidExt(ResponseExt responseExt) {
        this.responseExt = responseExt;
    }
}
