/*
 * initExtractor hands over the timestamp adjuster, output sink and track-id source;
 * parseProgramMap gets each section's bytes.
 */
package unnamed

/**
 * Reads the payload of a transport stream's table sections.
 */
interface SectionPayloadConsumer {
    fun initExtractor(adjuster: TimeAdjuster, output: OutputSink, idGenerator: TrackIdSource)

    /** Reads one section; for the association table, the program maps that it names. */
    fun parseProgramMap(data: ParsableBuffer)
}
