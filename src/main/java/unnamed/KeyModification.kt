/*
 * Natural order follows declaration, so character removal sorts before truncation.
 */
package unnamed

/**
 * A change made to a property key while cleaning it; the declaration order is the order in which
 * the issues are reported.
 */
enum class KeyModification {
    INVALID_CHARACTERS_REMOVED,
    TRUNCATED_TO_MAX_LENGTH,
}
