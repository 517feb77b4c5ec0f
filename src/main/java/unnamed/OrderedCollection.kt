package unnamed

/**
 * A collection that keeps its elements in the order of a comparator.
 */
interface OrderedCollection {
    /** The comparator that orders the elements. */
    val ordering: Comparator<*>
}
