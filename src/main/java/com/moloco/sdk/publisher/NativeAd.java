package com.moloco.sdk.publisher;

/**
 * A native ad: loaded from a bid response, its assets then laid out by the app.
 */
public interface NativeAd extends AdLoad {
}
