/*
 * Holds a single constant, so EMPTY_KEY is the only reason a removal can report.
 */
package unnamed

/**
 * Why a property key was dropped.
 */
enum class RemovalReason {
    EMPTY_KEY,
}
