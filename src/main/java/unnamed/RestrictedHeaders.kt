/*
 * A fixed, read-only set of names. setOf compares strings exactly, so a name spelled in a
 * different case does not match.
 */
package unnamed

/**
 * The date headers: their values hold commas of their own, so a request writes each value on its
 * own line rather than joining them.
 */
object RestrictedHeaders {
    @JvmField
    val names: Set<String> = setOf("Date", "Expires", "Last-Modified", "If-Modified-Since", "If-Unmodified-Since")
}
