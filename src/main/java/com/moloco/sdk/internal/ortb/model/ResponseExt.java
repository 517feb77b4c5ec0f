package com.moloco.sdk.internal.ortb.model;

/**
 * The server's extension of a bid response, handed to the load listener with the loaded ad.
 */
public final class ResponseExt {
}
