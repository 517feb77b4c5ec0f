/*
 * Defers handling of one HTTP outcome for the consent client. The ConsentHttpClient, request
 * method, request, response and result callback are captured, and invoke passes all five to one of
 * nine static ConsentHttpClient handlers chosen by the variant. The constructor that takes a
 * variant lets callers pick any handler, while the shorter one fixes it to 2. The task reads
 * nothing from the response itself; interpreting it is left to the chosen handler.
 */
package com.velsavio.baconandroidsdk.internal.http;

import com.velsavio.oneringandroid.network.HttpHandler;
import com.velsavio.oneringandroid.network.HttpRequest;
import com.velsavio.oneringandroid.network.HttpResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HttpRequestRetryTask implements Function0<Unit> {
    /**
     * 0 is cancel-forget cannot revoke, 1 cancel-forget deletion started, 2 forget bad request, 3
     * forget already scheduled, 4 forget already-scheduled conflict, 5 forget forbidden, 6 payload
     * invalid and 7 consent already set. Any other value, for example 8 or -1, reaches the
     * cancel-forget user-not-found handler.
     */
    public final int variant;
    public final ConsentHttpClient client;
    public final HttpRequest request;
    /**
     * Never called here; it is only passed on to the chosen handler.
     */
    public final Function1 callback;
    public final HttpHandler.HttpRequestMethod method;
    public final HttpResponse response;

    public HttpRequestRetryTask(ConsentHttpClient consentHttpClient, HttpHandler.HttpRequestMethod httpRequestMethod, HttpRequest httpRequest, HttpResponse httpResponse, Function1 callback, int variant) {
        this.variant = variant;
        this.client = consentHttpClient;
        this.method = httpRequestMethod;
        this.request = httpRequest;
        this.response = httpResponse;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                ConsentHttpClient.invokeCancelForgetCannotRevoke(this.client, this.method, this.request, this.response, this.callback);
                return Unit.INSTANCE;
            case 1:
                ConsentHttpClient.invokeCancelForgetDeletionStarted(this.client, this.method, this.request, this.response, this.callback);
                return Unit.INSTANCE;
            case 2:
                ConsentHttpClient.invokeForgetBadRequest(this.client, this.method, this.request, this.response, this.callback);
                return Unit.INSTANCE;
            case 3:
                ConsentHttpClient.invokeForgetAlreadyScheduled(this.client, this.method, this.request, this.response, this.callback);
                return Unit.INSTANCE;
            case 4:
                ConsentHttpClient.invokeForgetAlreadyScheduledConflict(this.client, this.method, this.request, this.response, this.callback);
                return Unit.INSTANCE;
            case 5:
                ConsentHttpClient.invokeForgetForbidden(this.client, this.method, this.request, this.response, this.callback);
                return Unit.INSTANCE;
            case 6:
                ConsentHttpClient.invokePayloadInvalid(this.client, this.method, this.request, this.response, this.callback);
                return Unit.INSTANCE;
            case 7:
                ConsentHttpClient.invokeConsentAlreadySet(this.client, this.method, this.request, this.response, this.callback);
                return Unit.INSTANCE;
            default:
                ConsentHttpClient.invokeCancelForgetUserNotFound(this.client, this.method, this.request, this.response, this.callback);
                return Unit.INSTANCE;
        }
    }

    /**
     * Matches the other constructor with variant 2, so invoke always goes to
     * invokeForgetBadRequest.
     */
    public HttpRequestRetryTask(ConsentHttpClient consentHttpClient, HttpHandler.HttpRequestMethod httpRequestMethod, HttpRequest httpRequest, HttpResponse httpResponse, Function1 callback) {
        this.variant = 2;
        this.client = consentHttpClient;
        this.response = httpResponse;
        this.method = httpRequestMethod;
        this.request = httpRequest;
        this.callback = callback;
    }
}
