/*
 * Pluggable test of whether two values of a state count as equal.
 */
package unnamed

/**
 * Decides whether a new value of a state equals the old one, so that writing it changes nothing.
 */
interface EqualityPolicy {
    fun valuesEqual(p1: Any?, p2: Any?): Boolean
}
