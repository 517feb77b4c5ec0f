/*
 * Callback-style lookup of the region's feature restrictions. The HTTP version asks the client for
 * the endpoint, decodes the body into FeatureRestrictionsResponse, and maps each restriction with
 * toAgeFeatureRestriction. It then passes the region, that list and the ageGating flag to
 * onSuccess; each branch calls exactly one of the two callbacks.
 */
package com.velsavio.baconandroidsdk.internal.age

import com.velsavio.baconandroidsdk.internal.http.ConsentHttpClient
import com.velsavio.baconandroidsdk.internal.json.JsonCodec
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.internal.model.response.FeatureRestrictionsResponse
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.age.AgeFeatureRestriction

/**
 * Fetches the region's feature restrictions for age gating: the region, its restrictions and
 * whether the region requires an age check.
 */
internal interface AgeFeatureRestrictionsFetcher {
    fun fetchFeatureRestrictions(
        onSuccess: (region: String, restrictions: List<AgeFeatureRestriction>, requiresAgeCheck: Boolean) -> Unit,
        onFailure: (Failure) -> Unit,
    )
}

/** Reads the feature restrictions endpoint of the SDK's API through [client]. */
internal class HttpAgeFeatureRestrictionsFetcher(private val client: ConsentHttpClient) : AgeFeatureRestrictionsFetcher {
    /**
     * failureCallback does not read fetcher; it calls onFailure with the failure and returns
     * whatever onFailure returns.
     */
    companion object {
        /** A failed fetch, as a callback hands it on to the caller's failure callback. */
        @JvmStatic
        fun failureCallback(onFailure: (Any?) -> Any?, fetcher: HttpAgeFeatureRestrictionsFetcher, failure: Failure): Any? = onFailure(failure)
    }

    override fun fetchFeatureRestrictions(
        onSuccess: (region: String, restrictions: List<AgeFeatureRestriction>, requiresAgeCheck: Boolean) -> Unit,
        onFailure: (Failure) -> Unit,
    ) {
        client.fetchEndpoint(
            onConnectionSuccess = { _, response ->
                val body = response.content
                if (body == null) {
                    // A null body fails with its own type, before any parsing.
                    onFailure(Failure(Failure.FailureType.HTTP_CLIENT_MISSING_RESPONSE_BODY))
                } else {
                    // Only decoding sits inside the try. Any Exception it throws is logged and
                    // becomes null, so a bad body ends in AGE_FEATURE_RESTRICTIONS_REQUEST_FAILED,
                    // while exceptions from the callbacks are not caught here.
                    val parsed = try {
                        JsonCodec.decodeWithDefault(FeatureRestrictionsResponse.serializer(), body)
                    } catch (e: Exception) {
                        SdkLogger.error(this, "❌ Error deserializing feature restrictions: ${e.message}")
                        null
                    }
                    if (parsed == null) {
                        onFailure(Failure(Failure.FailureType.AGE_FEATURE_RESTRICTIONS_REQUEST_FAILED))
                    } else {
                        // map keeps the server's order of restrictions.
                        onSuccess(parsed.region, parsed.restrictions.map { it.toAgeFeatureRestriction() }, parsed.ageGating)
                    }
                }
            },
            onConnectionFailure = onFailure,
        )
    }
}
