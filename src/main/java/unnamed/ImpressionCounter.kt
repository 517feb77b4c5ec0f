/*
 * The fields are public and mutable: impressions keeps campaigns in insertion order, and count
 * starts at zero.
 */
package unnamed

/** The in-app impressions of a session: the times each campaign was shown, and how many were shown in all. */
class ImpressionCounter {
    @JvmField val impressions: LinkedHashMap<String, MutableList<Long>> = LinkedHashMap()
    @JvmField var count: Int = 0
}
