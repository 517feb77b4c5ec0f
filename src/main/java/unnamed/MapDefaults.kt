/*
 * Gives the standard library's empty read-only map to callers with no entries.
 */
package unnamed

/** The map that stands for none. */
object MapDefaults {
    @JvmStatic
    fun emptyMap(): Map<String, Any?> = kotlin.collections.emptyMap()
}
