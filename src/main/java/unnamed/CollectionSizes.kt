package unnamed

/**
 * Sizes to give new lists made from an iterable.
 */
object CollectionSizes {
    /** The iterable's size when it is a collection, else the default. */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
