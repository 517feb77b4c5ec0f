/*
 * Turns a generic event payload into a Datadog metric request and posts it, sampling events at a
 * per-event rate. sendEvent needs a holder stored in the shared eventParams map under the Datadog
 * key, and does nothing without it. It builds a DatadogModel from the payload's parameter map,
 * encodes it to JSON, and sends that through the holder's reporter. A payload that already has a
 * model or JSON skips that build step.
 */
package com.velsavio.madsandroidsdk.events.reporter

import com.facebook.MapHolder
import com.velsavio.madsandroidsdk.events.models.DatadogEventMetric
import com.velsavio.madsandroidsdk.events.models.DatadogEventModel
import com.velsavio.madsandroidsdk.events.models.DatadogHeader
import com.velsavio.madsandroidsdk.events.models.DatadogModel
import com.velsavio.madsandroidsdk.events.models.Analytics
import com.velsavio.madsandroidsdk.events.models.DatadogTag
import com.velsavio.madsandroidsdk.events.ReportField
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.network.HttpRequest
import kotlinx.serialization.json.Json
import unnamed.EventPayload
import kotlin.random.Random

object DatadogEventReporter {
    @JvmField
    var serviceName: String? = null

    @JvmField
    val eventParams = LinkedHashMap<Any, Any>()

    @JvmStatic
    fun sendEvent(event: EventPayload) {
        val datadogHolder = eventParams[ReporterEvent.DataDogEvent] as? ReporterLazyHolder ?: return

        val req = event.params as MapHolder
        val params = req.map as LinkedHashMap<Any?, Any?>

        val type = event.type

        val sampleRate = params[ReportField.SampleRate] as? Int ?: 100
        // Random.nextInt(0, 100) returns 0 to 99, so a rate of 25 sends when the draw is below 25,
        // about one event in four; 100 or more always sends, and 0 or below never does.
        val shouldSend = if (sampleRate > 0) Random.nextInt(0, 100) < sampleRate else false

        if (shouldSend) {

            //Transform Datadog Metadata Model Json

            if (event.model == null) run buildModel@{
                // Header, metric and value are required; if one is absent, a log line is written
                // and the block is left, so model stays null and, with no JSON, nothing is sent.
                val header = params[ReportField.Header] as? DatadogHeader
                if (header == null) {
                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "DatadogEvent - ${type.wireName} - Param Header can not be null."
                    )
                    return@buildModel
                }

                // Check Metric
                val metric = params[ReportField.Metric] as? Analytics
                if (metric == null) {
                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "DatadogEvent - ${type.wireName} - Param Metric can not be null."
                    )
                    return@buildModel
                }

                val value = params[ReportField.Value] as? Int
                if (value == null) {
                    MediationUtils.log(
                        LogLevel.DEBUG,
                        "DatadogEvent - ${type.wireName} - Param Value can not be null."
                    )
                    return@buildModel
                }

                val series = DatadogEventMetric(
                    params[ReportField.Tags] as? List<DatadogTag>,
                    value
                )

                val model = DatadogEventModel(
                    listOf(series),
                    metric,
                    serviceName + "." + type.wireName
                )

                event.model = DatadogModel(
                    global = header,
                    events = listOf(model)
                )
            }


            //Transform json
            if (event.model != null && event.json.isEmpty()) {
                // Runs only when no JSON exists yet, so a payload sent again reuses its earlier
                // encoding.
                event.json = Json { ignoreUnknownKeys = true }.encodeToString(DatadogModel.serializer(), event.model!!)
            }


            // Send event to Datadog
            if (event.json.isNotEmpty()) {
                // The target URI and the reporter both come from the holder's lazy values, created
                // on first use.
                val httpRequest = HttpRequest.Builder()
                    .addJsonContentTypeHeader()
                    .setUri(datadogHolder.sdkEventLazy.value)
                    .setBody(event.json)
                    .build()
                datadogHolder.sdkReporterLazy.value.makeRequest(httpRequest)
            }

        }
    }
}
