/*
 * findSeekPosition returns a Producer rather than a bare position, so the result's meaning lies
 * with that type.
 */
package unnamed

/**
 * Finds where a timestamp lies in a stream by peeking ahead from the input's position; the input
 * itself is not moved.
 */
interface Seeker {
    /** Drops what the seeker kept from the last search. */
    fun reset()

    fun findSeekPosition(input: ReadableInput, targetTimestamp: Long): Producer
}
