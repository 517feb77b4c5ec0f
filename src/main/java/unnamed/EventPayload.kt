/*
 * Bundles an event type with its parameters; model starts null and json starts empty until the
 * reporter fills them.
 */
package unnamed

import com.velsavio.madsandroidsdk.events.models.DatadogModel
import com.velsavio.madsandroidsdk.events.models.EventType

/**
 * One ads SDK event on its way to the Datadog reporter: its type and its parameters (a MapHolder
 * of report fields), with the model and JSON that the reporter builds from them once.
 */
class EventPayload(val type: EventType, val params: Any?) {
    internal var model: DatadogModel? = null
    var json: String = ""
}
