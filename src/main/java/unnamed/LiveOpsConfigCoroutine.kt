/*
 * Runs one LiveOps config load as a blocking body on the caller's thread. If a readable cached
 * config exists, it is applied first and a timer is scheduled with it. The server is then asked up
 * to MAX_ATTEMPTS times, and each request waits up to REQUEST_WAIT_SECONDS. Before each attempt
 * and before applying the server config, the body checks loader.loading and stops once the load
 * has finished elsewhere. A server config that decodes is applied under loader.lock and handed to
 * onConfigLoaded. A body that fails to decode, or three failed attempts, end the load with
 * IllegalStateException. Diagnostic events go out only while sampling is enabled.
 */
package unnamed

import com.velsavio.madsandroidsdk.config.ConfigLoader
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.config.LiveOpsConfig
import com.velsavio.madsandroidsdk.config.LoadConfigTimeoutTask
import com.velsavio.madsandroidsdk.config.MAdsServers
import com.velsavio.madsandroidsdk.events.helper.DatadogEvents
import com.velsavio.madsandroidsdk.events.models.EventType
import com.velsavio.madsandroidsdk.events.reporter.DatadogEventReporter
import com.velsavio.madsandroidsdk.parameters.Segmentation
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.network.HttpHandler
import com.velsavio.oneringandroid.network.HttpRequest
import com.velsavio.oneringandroid.network.HttpResponse
import java.io.File
import java.util.Timer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The body of one LiveOps config load, run by ConfigLoader on the IO dispatcher. A config cached
 * by an earlier load is read first and applied, and a timer falls back to it when the server is
 * slow. The server is asked up to three times; its config is applied and the load finishes. When
 * every attempt fails, the load throws, and the loader's exception handler falls back to the cached
 * config or reports the failure.
 */
class LiveOpsConfigCoroutine(
    private val loader: ConfigLoader,
    private val appKey: String,
    private val segmentation: Segmentation?,
    continuation: Continuation2?,
) : Function2<Any?, Any?, Any?> {

    /**
     * ignoreUnknownKeys lets both the server body and the cached file decode when they hold fields
     * that LiveOpsConfig does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // The counter is reset on each run, so a reused loader still gets three attempts.
        loader.attemptCount = 0
        readCachedConfig()?.let { cached ->
            loader.cachedConfig = cached
            Configs.configure(cached)
            // The server gets the cached config's connection timeout before the cache is used.
            val timeoutMs = ((cached.sdkSettings.liveOpsConnectionTimeout ?: DEFAULT_TIMEOUT_SECONDS) * 1000.0).toLong()
            loader.timer = Timer().apply { schedule(LoadConfigTimeoutTask(loader, cached), timeoutMs) }
        }
        sendEvent(EventType.ConfigRequest)
        var lastError = "no response"
        // With MAX_ATTEMPTS at 3, attemptCount goes 1, 2, 3 and the loop then ends.
        while (loader.attemptCount < MAX_ATTEMPTS) {
            // A load that the cache timer finished asks no more.
            if (!loader.loading) return Unit
            loader.attemptCount += 1
            val response = request()
            val content = response?.content
            // Success needs a response, a successful status and non-empty content. An empty body
            // counts as a failed attempt and is retried.
            if (response != null && response.isSuccessful() && !content.isNullOrEmpty()) {
                val config = try {
                    json.decodeFromString(LiveOpsConfig.serializer(), content)
                } catch (e: Exception) {
                    sendEvent(EventType.ConfigParseLiveOpsFail)
                    // A body that fails to decode is not retried. The throw ends the whole load at
                    // once and keeps the decode error as its cause.
                    throw IllegalStateException("MAds SDK - LiveOps - Request - Invalid configuration - ${e.message}", e)
                }
                // The loading check and the configure run inside loader.lock as one step.
                // Returning from inside the block releases the lock.
                synchronized(loader.lock) {
                    // A load that already finished (the cache timer) keeps its config.
                    if (!loader.loading) return Unit
                    loader.segments = segmentation?.values?.toString()
                    Configs.configure(config)
                }
                // Called outside the lock, after the config has been applied.
                loader.onConfigLoaded(config, false)
                return Unit
            }
            // A 500 answer with no exception and body x gives "code: 500 - x". A null response,
            // where the wait ran out, gives "code: null - null".
            lastError = "code: ${response?.responseCode} - ${response?.exception?.message ?: content}"
            MediationUtils.log(
                LogLevel.WARN,
                "MAds SDK - LiveOps - Request - Attempt ${loader.attemptCount} failed - $lastError"
            )
            // The extra parameter tells whether a cached config exists to fall back on.
            sendEvent(EventType.ConfigResponseFail, loader.cachedConfig != null)
        }
        // Reached only after every attempt has failed. The message carries only the last attempt's
        // error.
        throw IllegalStateException("MAds SDK - LiveOps - Request - $lastError")
    }

    /**
     * Posts the app key and the segmentation to the config server and waits for its answer.
     */
    private fun request(): HttpResponse? {
        // The body carries the app key, platform, SDK version and a nested segmentation object.
        val body = buildJsonObject {
            put("mAdsKey", appKey)
            put("platform", MediationUtils.platform)
            put("sdkVersion", MediationUtils.sDKVersion)
            put("segmentation", buildJsonObject {
                // Booleans and numbers stay JSON booleans and numbers, and other values go as
                // their toString text. A null segmentation gives an empty object.
                segmentation?.values?.forEach { (key, value) ->
                    when (value) {
                        is Boolean -> put(key, value)
                        is Number -> put(key, value)
                        else -> put(key, JsonPrimitive(value.toString()))
                    }
                }
            })
        }.toString()
        val request = HttpRequest.Builder()
            .setUrl(MAdsServers.configUrl)
            .setRequestMethod(HttpHandler.HttpRequestMethod.POST)
            .setBody(body)
            .addJsonContentTypeHeader()
            .build()
        var result: HttpResponse? = null
        // The latch turns the callback-based request into a blocking wait on this thread.
        val done = CountDownLatch(1)
        HttpHandler().makeRequest(request) { response ->
            result = response
            done.countDown()
        }
        // The boolean from await is not checked. If no answer comes within 30 seconds, result
        // stays null and the attempt counts as failed.
        done.await(REQUEST_WAIT_SECONDS, TimeUnit.SECONDS)
        return result
    }

    private fun readCachedConfig(): LiveOpsConfig? {
        val context = MediationUtils.context ?: return null
        // Each app key has its own cache file in the app's files directory. With no context or no
        // file, there is no cache.
        val file = File(context.filesDir, "mads_config$appKey")
        if (!file.exists()) return null
        return try {
            json.decodeFromString(LiveOpsConfig.serializer(), file.readText()).also {
                sendEvent(EventType.ConfigParseCacheSuccess)
            }
        } catch (e: Exception) {
            MediationUtils.log(LogLevel.WARN, "MAds SDK - LiveOps - Cache - Invalid cached configuration - ${e.message}")
            sendEvent(EventType.ConfigParseCacheFail)
            null
        }
    }

    private fun sendEvent(type: EventType, vararg params: Any?) {
        // With sampling off, no event is built or sent.
        if (!DatadogEvents.isSamplingEnabled()) return
        DatadogEvents.createEvent(type, Configs.dataDogSampleRate, *params)?.let {
            DatadogEventReporter.sendEvent(EventPayload(type, it))
        }
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
        const val DEFAULT_TIMEOUT_SECONDS = 5.0
        const val REQUEST_WAIT_SECONDS = 30L
    }
}
