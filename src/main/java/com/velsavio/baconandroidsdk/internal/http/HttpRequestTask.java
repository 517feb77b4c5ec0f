/*
 * Defers one of two ConsentHttpClient handlers until invoke, passing the captured client, request
 * and callback. Unlike the retry task, it holds no request method or response.
 */
package com.velsavio.baconandroidsdk.internal.http;

import com.velsavio.oneringandroid.network.HttpRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HttpRequestTask implements Function0<Unit> {
    /**
     * 0 handles a GET with a missing country; any other value, such as 1, handles deletion info
     * not found.
     */
    public final int variant;
    public final ConsentHttpClient client;
    public final HttpRequest request;
    public final Function1 callback;

    public HttpRequestTask(ConsentHttpClient consentHttpClient, HttpRequest httpRequest, Function1 callback, int variant) {
        this.variant = variant;
        this.client = consentHttpClient;
        this.request = httpRequest;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                ConsentHttpClient.invokeMissingCountryGet(this.client, this.request, this.callback);
                return Unit.INSTANCE;
            default:
                ConsentHttpClient.invokeDeletionInfoNotFound(this.client, this.request, this.callback);
                return Unit.INSTANCE;
        }
    }
}
