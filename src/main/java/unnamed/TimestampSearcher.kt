/*
 * seekPosition may read ahead from the input, and flush discards whatever state is kept between
 * searches.
 */
package unnamed

/**
 * Finds where a timestamp lies in a stream, reading ahead from the input's position.
 */
interface TimestampSearcher {
    fun seekPosition(input: ExtractorSource, targetTimestamp: Long): SearchResult

    /** Drops what the searcher kept from the last search. */
    fun flush()
}
