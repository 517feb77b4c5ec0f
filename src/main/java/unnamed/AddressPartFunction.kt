/*
 * Parses the URL string anew on each call using index arithmetic; nothing is cached.
 */
package unnamed

/**
 * One part of an address, read from its string form. Part 0: the path with the query (the
 * request URI, "/" when empty); 1: the query; 2: the authority (user info, host and port);
 * 3: the user info; 4: the whole URL.
 */
class AddressPartFunction(private val address: Address, private val part: Int) : Function0<String> {
    override fun invoke(): String {
        val url = address.urlString
        val afterScheme = url.indexOf("://").let { if (it == -1) 0 else it + 3 }
        val authorityEnd = url.indexOfAny(charArrayOf('/', '?', '#'), afterScheme).let { if (it == -1) url.length else it }
        val fragmentStart = url.indexOf('#', authorityEnd).let { if (it == -1) url.length else it }
        return when (part) {
            0 -> url.substring(authorityEnd, fragmentStart).let { if (it.isEmpty() || it.startsWith("?")) "/$it" else it }
            1 -> url.indexOf('?', authorityEnd).let { if (it == -1 || it > fragmentStart) "" else url.substring(it + 1, fragmentStart) }
            2 -> url.substring(afterScheme, authorityEnd)
            3 -> url.substring(afterScheme, authorityEnd).let { val at = it.lastIndexOf('@'); if (at == -1) "" else it.substring(0, at) }
            else -> url
        }
    }
}
