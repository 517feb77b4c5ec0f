/*
 * compareTo is final, so subclasses set the order only through rankAgainst; sorting ascending
 * leaves the best choice last.
 */
package unnamed

/**
 * A choice that ranks itself against another; the best of a group is its greatest, so compareTo
 * is rankAgainst.
 */
abstract class RankedChoice : Comparable<RankedChoice> {
    abstract fun rankAgainst(other: RankedChoice): Int

    final override fun compareTo(other: RankedChoice): Int = rankAgainst(other)
}
