package unnamed

/**
 * A property bag containing custom event properties.
 *
 * @param properties the custom properties
 */
class EventProperties(val properties: Map<*, *>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventProperties) return false
        val that = other
        // Equality depends only on the wrapped map, so two instances holding equal maps compare
        // equal and share the hash computed below.
        if (properties != that.properties) return false
        return true
    }

    override fun hashCode(): Int {
        return properties.hashCode()
    }

    override fun toString(): String {
        return "EventProperties(" + "properties=" + properties + ')'
    }
}
