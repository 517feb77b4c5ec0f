/*
 * Adapts a callback that receives an HttpResponse into completing a CompletableDeferred, so a
 * suspended caller can await a callback-based request. kind selects the variant: 0 completes the
 * deferred here, and any other value hands the deferred and response to
 * NetworkDeletionApiClient.completeDeferred and returns its result.
 */
package com.velsavio.madsandroidsdk.config;

import com.velsavio.madsandroidsdk.privacy.networkdeletion.NetworkDeletionApiClient;
import com.velsavio.oneringandroid.network.HttpResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;

public final class ConfigResponseHandler implements Function1 {

    public final CompletableDeferred deferred;

    public final int kind;

    public ConfigResponseHandler(CompletableDeferred deferred, int kind) {
        this.kind = kind;
        this.deferred = deferred;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        CompletableDeferred deferred = this.deferred;
        HttpResponse httpResponse = (HttpResponse) obj;
        switch (kind) {
            case 0:
                // Throws NullPointerException on a null response before completing the deferred.
                httpResponse.getClass();

                deferred.complete(httpResponse);

                return Unit.INSTANCE;
            default:
                return NetworkDeletionApiClient.completeDeferred(deferred, httpResponse);
        }
    }
}
