package com.velsavio.madsandroidsdk.privacy.networkdeletion

import com.velsavio.madsandroidsdk.config.MAdsServers
import com.velsavio.oneringandroid.network.HttpHandler
import com.velsavio.oneringandroid.network.HttpRequest
import com.velsavio.oneringandroid.network.HttpResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.URI

/**
 * API client for Network History endpoints.
 * 
 * Handles HTTP communication with the backend for registering the networks the app integrates with.
 */
internal class NetworkDeletionApiClient {
    /**
     * Unknown keys in replies are ignored, and encodeDefaults keeps fields equal to their defaults
     * in the request body.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    internal suspend fun registerHistory(request: RegisterHistoryRequest): HttpResponse {

        val jsonBody = json.encodeToString(request)

        val httpRequest = HttpRequest.Builder()
            .setUri(URI(MAdsServers.deletionUrl))
            .setRequestMethod(HttpHandler.HttpRequestMethod.POST)
            .setBody(jsonBody)
            .addJsonContentTypeHeader()
            .build()

        // Bridges the callback-based HttpHandler into a suspend call; this suspends until the
        // callback completes the deferred, with no timeout of its own.
        val deferredResponse = CompletableDeferred<HttpResponse>()

        HttpHandler().makeRequest(httpRequest) { response ->
            deferredResponse.complete(response)
        }

        return deferredResponse.await()
    }

    companion object {
        /**
         * Hands a finished request's response to the call that waits for it; false when that call
         * already had one.
         */
        @JvmStatic
        fun completeDeferred(deferred: CompletableDeferred<HttpResponse>, response: HttpResponse): Boolean =
            deferred.complete(response)
    }
}
