/*
 * Holds one shared empty set in INSTANCE for Java callers.
 */
package unnamed

/** The set that stands for none. */
class EmptySetHolder private constructor() {
    companion object {
        @JvmField val INSTANCE: Set<Any?> = emptySet()
    }
}
