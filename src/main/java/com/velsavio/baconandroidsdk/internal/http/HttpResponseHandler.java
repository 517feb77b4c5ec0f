/*
 * Turns an HttpResponse delivered to a one-argument callback into a call on ConsentHttpClient,
 * adding the captured request, a two-argument error handler and the result callback. The variant
 * chooses between the default forget-failure handler and the delete bad-request handler, and both
 * receive the same five arguments in the same order.
 */
package com.velsavio.baconandroidsdk.internal.http;

import com.velsavio.oneringandroid.network.HttpRequest;
import com.velsavio.oneringandroid.network.HttpResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HttpResponseHandler implements Function1<Object, Unit> {
    /**
     * 0 selects invokeForgetDefaultFailure; any other value selects invokeDeleteBadRequest.
     */
    public final int variant;
    public final ConsentHttpClient client;
    public final HttpRequest request;
    public final Function2 errorHandler;
    public final Function1 callback;

    public HttpResponseHandler(ConsentHttpClient consentHttpClient, HttpRequest httpRequest, Function2 errorHandler, Function1 callback, int variant) {
        this.variant = variant;
        this.client = consentHttpClient;
        this.request = httpRequest;
        this.errorHandler = errorHandler;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object value) {
        Function1 callback = this.callback;
        Function2 errorHandler = this.errorHandler;
        HttpRequest httpRequest = this.request;
        ConsentHttpClient consentHttpClient = this.client;
        // The cast happens before the switch, so an argument that is not an HttpResponse throws
        // ClassCastException for every variant.
        HttpResponse httpResponse = (HttpResponse) value;
        switch (variant) {
            case 0:
                ConsentHttpClient.invokeForgetDefaultFailure(consentHttpClient, httpRequest, errorHandler, callback, httpResponse);
                return Unit.INSTANCE;
            default:
                ConsentHttpClient.invokeDeleteBadRequest(consentHttpClient, httpRequest, errorHandler, callback, httpResponse);
                return Unit.INSTANCE;
        }
    }
}
