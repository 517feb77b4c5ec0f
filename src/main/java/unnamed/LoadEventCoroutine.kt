/*
 * Sends one config-load event as a coroutine body. Only kind 2 is known, and any other kind throws
 * IllegalStateException. The cached flag and the segment are passed to createEvent as event
 * parameters.
 */
package unnamed

import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.events.helper.DatadogEvents
import com.velsavio.madsandroidsdk.events.models.EventType
import com.velsavio.madsandroidsdk.events.reporter.DatadogEventReporter

/**
 * Sends the event of a config load, as a coroutine body; kind 2 is a loaded config
 * (config_response_success), tagged with whether it came from the cache and its segment.
 */
class LoadEventCoroutine(
    private val cached: Boolean,
    private val segment: String?,
    continuation: Continuation2?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val type = when (kind) {
            2 -> EventType.ConfigResponseSuccess
            else -> throw IllegalStateException("LoadEventCoroutine - unknown kind $kind")
        }
        // A null event from createEvent means nothing is sent. This body does not check
        // isSamplingEnabled itself.
        DatadogEvents.createEvent(type, Configs.dataDogSampleRate, cached, segment)?.let {
            DatadogEventReporter.sendEvent(EventPayload(type, it))
        }
        return Unit
    }
}
