/*
 * Callers drive an extractor through these calls: sniff to pick it, init to hand it its output,
 * read in a loop until it returns -1, seek to start over, and release to finish.
 */
package unnamed;

/**
 * Reads one container format from an input: sniff says whether the input holds it, init hands it
 * its output, read parses the next part (0 to go on, -1 at the end, 1 to go on from the position
 * it sets), seek starts over at a position and time.
 */
public interface ExtractorInstance {
    boolean sniff(ReadableInput input);

    void init(TrackableOutput output);

    int read(ReadableInput input, ModuleInitializer positionHolder) throws ParseFailureException;

    void seek(long position, long timeUs);

    void release();
}
