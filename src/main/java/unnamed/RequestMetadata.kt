/*
 * Wraps a string map without changing it. RequestStorage.write turns values into the JSON object
 * stored as metadata.
 */
package unnamed

/** The metadata kept with a stored request: its named values. */
class RequestMetadata(@JvmField val values: Map<String, String>) {
    companion object {
        /** The metadata of a request that has none. */
        @JvmField
        val EMPTY = RequestMetadata(emptyMap())
    }
}
