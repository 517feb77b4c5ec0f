/*
 * Ordering comes only from rankAgainst, since compareTo is final; taking the max over a group
 * returns the best option.
 */
package unnamed

/**
 * An option that ranks itself against another; the best of a group is its greatest, so compareTo
 * is rankAgainst.
 */
abstract class RankedOption : Comparable<RankedOption> {
    abstract fun rankAgainst(other: RankedOption): Int

    final override fun compareTo(other: RankedOption): Int = rankAgainst(other)
}
