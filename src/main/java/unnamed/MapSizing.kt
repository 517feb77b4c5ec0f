/*
 * Chooses a starting HashMap capacity so the expected number of entries fits without a rehash.
 */
package unnamed

/** The capacity a hash map needs for a number of entries at the default load factor. */
object MapSizing {
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        // Example: 10 entries give 10 / 0.75 + 1 = 14.33, which truncates to 14.
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1f).toInt()
        else -> Int.MAX_VALUE
    }
}
