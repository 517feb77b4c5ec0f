/*
 * Turns one age-gating metric record into a JSON payload and posts it. emit calls buildPayload to
 * get a model with a global header and one or two counter events. It encodes that model with
 * JsonCodec, builds a request with JSON accept and content-type headers, and hands it to
 * HttpHandler. The handler's callback passes the response to logEmitResult. Between calls the
 * class keeps only its one HttpHandler and the endpoint URL fixed at construction.
 */
package com.velsavio.baconandroidsdk.internal.datadog

import com.velsavio.baconandroidsdk.internal.json.JsonCodec
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.oneringandroid.network.HttpHandler
import com.velsavio.oneringandroid.network.HttpHeader
import com.velsavio.oneringandroid.network.HttpRequest
import com.velsavio.oneringandroid.network.HttpResponse
import com.velsavio.oneringandroid.network.URIBuilder

/**
 * Each emit sends one POST to the client_metrics path of the given endpoint. The result is only
 * logged; nothing is returned to the caller or retried.
 */
internal class AgeMetricEmitter(private val endpointUrl: String = PROD_ENDPOINT_URL) {
    /**
     * One handler is created per emitter and reused for every emit call.
     */
    private val httpHandler = HttpHandler()

    fun emit(data: AgeGatingDatadogMetricData) {
        val payloadData = buildPayload(data)
        val headers = HttpHeader().apply {
            addJsonAccept()
            addJsonContentType()
        }
        // The same encoded string is sent as the body and passed to logEmitResult, so a failed
        // request logs exactly what was posted.
        val body = JsonCodec.encodeWith(
            AgeGatingDatadogModel.serializer(),
            payloadData
        )
        val request = HttpRequest.Builder()
            .setRequestMethod(HttpHandler.HttpRequestMethod.POST)
            .setHttpHeader(headers)
            .setUri(
                URIBuilder().apply {
                    setEndpoint(endpointUrl)
                    addPathSegment(DatadogConstants.CLIENT_METRICS_NAME)
                }.tryBuild()
            )
            .setBody(body)
            .build()

        // emit never reads the response itself; the outcome reaches logEmitResult only through
        // this callback.
        httpHandler.makeRequest(request) { res ->
            logEmitResult(res = res, data = data, payload = body)
        }
    }

    /**
     * Every event shares one tag list: the eleven base tags are always present, and a reason tag
     * is added only when data.reason is non-null. An under-13 record yields two counter events
     * with value 1; any other record yields one. Example: isUnder13 = true and reason = null gives
     * 11 tags on events named bacon.age_store_flag_received and bacon.age_store_under13.
     */
    fun buildPayload(data: AgeGatingDatadogMetricData): AgeGatingDatadogModel {
        val baseTags = listOf(
            AgeGatingDatadogTag(DatadogTagName.BUNDLE_ID.value, data.appId),
            AgeGatingDatadogTag(DatadogTagName.CLIENT_VERSION.value, data.appVersion),
            AgeGatingDatadogTag(DatadogTagName.BACON_SDK_VERSION.value, data.sdkVersion),
            AgeGatingDatadogTag(DatadogTagName.REGION.value, data.region),
            AgeGatingDatadogTag(DatadogTagName.AGE_SOURCE.value, data.ageSource),
            AgeGatingDatadogTag(DatadogTagName.AGE_STATUS.value, data.ageStatus),
            AgeGatingDatadogTag(DatadogTagName.ANDROID_OS_VERSION.value, data.androidOsVersion),
            AgeGatingDatadogTag(DatadogTagName.ANDROID_API_LEVEL.value, data.androidApiLevel),
            AgeGatingDatadogTag(DatadogTagName.GRADLE_VERSION.value, data.gradleVersion),
            AgeGatingDatadogTag(DatadogTagName.AGP_VERSION.value, data.agpVersion),
            AgeGatingDatadogTag(DatadogTagName.UNDER13.value, if (data.isUnder13) "true" else "false")
        )

        // A null reason adds no tag at all, rather than a tag with an empty value.
        val reasonTags = data.reason?.let {
            listOf(AgeGatingDatadogTag(DatadogTagName.REASON.value, it))
        } ?: emptyList()

        val tags = baseTags + reasonTags
        val events = mutableListOf(
            AgeGatingDatadogEvent(
                instances = listOf(AgeGatingDatadogMetric(tags = tags, value = 1)),
                type = DatadogConstants.COUNTER_TYPE,
                name = prefixEventName(DatadogConstants.FLAG_RECEIVED_METRIC)
            )
        )

        if (data.isUnder13) {
            events.add(
                AgeGatingDatadogEvent(
                    instances = listOf(AgeGatingDatadogMetric(tags = tags, value = 1)),
                    type = DatadogConstants.COUNTER_TYPE,
                    name = prefixEventName(DatadogConstants.UNDER13_METRIC)
                )
            )
        }

        // The header's appVersion field is filled from the SDK version, so the app's own version
        // appears only as the client version tag.
        return AgeGatingDatadogModel(
            global = AgeGatingDatadogHeader(
                environment = data.environment,
                extraTags = null,
                platform = data.platform,
                appVersion = data.sdkVersion,
                appId = data.appId
            ),
            events = events
        )
    }

    /**
     * Checks run in order: a transport exception takes precedence over any status code, then any
     * code from 200 to 299 counts as success. Anything else is logged with the status, the raw
     * body and the full payload. Example: a 404 with a null body logs status code: 404, body:
     * <empty>.
     */
    fun logEmitResult(
        res: HttpResponse,
        data: AgeGatingDatadogMetricData,
        payload: String
    ) {
        val code = res.responseCode
        val rawBody = res.content
        if (res.exception != null) {
            SdkLogger.logError(
                context = this,
                message = "Datadog emit failed: ${res.exception?.message}"
            )
            res.exception?.message
            return
        }
        if (code in 200..299) {
            SdkLogger.logInfo(context = this, message = "Datadog emit success")
            data.ageSource
            return
        }

        SdkLogger.logError(
            context = this,
            message = "Datadog emit failed with status code: $code, body: ${rawBody ?: "<empty>"}, payload: $payload"
        )
    }

    /**
     * For example, age_store_under13 becomes bacon.age_store_under13.
     */
    private fun prefixEventName(rawEventName: String): String {
        return "bacon." + rawEventName
    }

    companion object {
        private const val DEV_ENDPOINT_URL = "https://metrics-dev.example"
        private const val PROD_ENDPOINT_URL = "https://metrics.example"
    }
}
