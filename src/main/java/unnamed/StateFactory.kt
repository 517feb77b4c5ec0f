/*
 * A single-method interface; createState may return null, as its Any? type allows.
 */
package unnamed

/**
 * Creates the state object that a holder starts with.
 */
interface StateFactory {
    fun createState(): Any?
}
