/*
 * Copies each field's full value list into a HeaderMap at construction. get then returns only the
 * first value stored under a name.
 */
package unnamed

/** The headers of an HTTP response, built from its header fields; more can be appended. */
class ResponseHeaders(fields: Map<String, List<String>>) {
    @JvmField val headers = HeaderMap()

    init {
        for ((name, values) in fields) headers.appendAll(name, values)
    }

    /** The first value of [name], or null. */
    operator fun get(name: String): String? = headers[name]
}
