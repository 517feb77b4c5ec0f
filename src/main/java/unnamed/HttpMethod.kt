/*
 * Wraps an HTTP method name, with equality and hashing by name alone, so a new instance equals the
 * shared constant of that name.
 */
package unnamed

class HttpMethod(@JvmField val name: String) {
    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is HttpMethod && name == other.name
    }

    companion object {
        val GET = HttpMethod("GET")

        val POST = HttpMethod("POST")

        val HEAD = HttpMethod("HEAD")

        val OPTIONS = HttpMethod("OPTIONS")

        /**
         * PUT, PATCH and DELETE have no named constant and appear only here.
         */
        val VALUES = listOf(
            GET,
            POST,
            HttpMethod("PUT"),
            HttpMethod("PATCH"),
            HttpMethod("DELETE"),
            HEAD,
            OPTIONS
        )
    }
}
