// Stands in for the Facebook SDK's conversions API gateway and its field schema (the Facebook SDK is not served):
// the credentials the gateway was set up with, its queue of events waiting to be sent, the response codes whose
// body it reads, the top-level and custom-event parameters with their raw keys, the schema tables that map them to
// sections and fields, the field-name tables, the standard event names and the batch response callback. Nothing in the
// project sets the gateway up or gives any raw key, table entry, field name, standard event name or accepted
// response code, so the parameters have no raw key, the tables are empty and no code is accepted until a caller
// adds one.
package unnamed

/** Where and how the gateway sends: the cloud bridge URL, the data set id and the access key. */
class CapiCredentials(@JvmField val datasetId: String, @JvmField val cloudBridgeUrl: String, @JvmField val accessKey: String)

object CapiGateway {
    @JvmField var credentials: CapiCredentials? = null
    @JvmField var queuedEvents: MutableList<Map<String, Any?>> = ArrayList()
    @JvmField val acceptedResponseCodes = HashSet<Int>()

    /** The events waiting to be sent, oldest first. */
    @JvmStatic
    fun queue(): MutableList<Map<String, Any?>> = queuedEvents
}

/** A top-level parameter of an app event request, matched by its raw key. */
enum class CapiTopLevelParam(@JvmField val rawKey: String?) {
    USER_DATA(null)
}

/** A parameter of one custom event, matched by its raw key. */
enum class CapiCustomEventParam(@JvmField val rawKey: String?) {
    EVENT_NAME(null),
    EVENT_TIME(null)
}

/** Where a top-level parameter goes: its section (by enum number) and its field. */
class CapiFieldMapping(@JvmField val section: Int, @JvmField val field: Int)

/** Where a custom-event parameter goes: its section and its field. */
class CapiCustomFieldMapping(@JvmField val section: Int, @JvmField val field: Int)

/** The name a standard event is sent under. */
class EventNameMapping(@JvmField val mappedName: String?)

object CapiSchema {
    @JvmField val topLevelParams: Map<CapiTopLevelParam, CapiFieldMapping> = emptyMap()
    @JvmField val customEventParams: Map<CapiCustomEventParam, CapiCustomFieldMapping> = emptyMap()
    @JvmField val standardEventNames: Map<String, EventNameMapping> = emptyMap()

    /** The value as it is sent. Nothing describes a normalisation, so it is the value itself. */
    @JvmStatic
    fun normalizeValue(value: Any, key: String): Any? = value
}

/** The sent names of fields by field number; the callers ask only for fields that the schema tables list. */
object CapiFieldNames {
    @JvmField val fieldNames: Map<Int, String> = emptyMap()
    @JvmField val customDataFieldNames: Map<Int, String> = emptyMap()

    @JvmStatic
    fun fieldName(field: Int): String = fieldNames.getValue(field)

    @JvmStatic
    fun customDataFieldName(field: Int): String = customDataFieldNames.getValue(field)
}

/**
 * What is done with a sent batch's response (kind 1): a 503, which an unknown host is reported as, adds the batch to
 * the queue again, as new events are added, to be sent later; any other response leaves it off the queue.
 */
class CapiBatchCallback(@JvmField val events: List<Map<String, Any?>>, kind: Int) : (String?, Int) -> Unit {
    override fun invoke(response: String?, responseCode: Int) {
        if (responseCode == 503) {
            CapiGateway.queue().addAll(events)
        }
    }
}
