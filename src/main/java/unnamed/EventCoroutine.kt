/*
 * Runs as a coroutine body that maps kind to an event type, builds the event with the configured
 * sample rate and hands it to the reporter wrapped in an EventPayload, always returning Unit.
 */
package unnamed

import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.events.helper.DatadogEvents
import com.velsavio.madsandroidsdk.events.models.EventType
import com.velsavio.madsandroidsdk.events.reporter.DatadogEventReporter

/**
 * Sends one of the ads SDK's events that carry no tags, as a coroutine body; kind picks it: 8 the
 * start of the SDK's reporting (tech_init), 9 a start left without any config (no_config).
 */
class EventCoroutine(
    arity: Int,
    continuation: Continuation2?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val type = when (kind) {
            8 -> EventType.TechInit
            9 -> EventType.NoConfig
            else -> throw IllegalStateException("EventCoroutine - unknown kind $kind")
        }
        // When createEvent gives null, nothing is sent.
        DatadogEvents.createEvent(type, Configs.dataDogSampleRate)?.let {
            DatadogEventReporter.sendEvent(EventPayload(type, it))
        }
        return Unit
    }
}
