/*
 * An extractor with no format of its own: init keeps the output it is given, but nothing is ever
 * written to it, and seek and release do nothing.
 */
package unnamed;

/**
 * The extractor that an extractors provider hands out when its kind names no format of its own:
 * it recognises no input (sniff says false) and a read ends at once.
 */
public class FallbackExtractor implements ExtractorInstance {
    public TrackableOutput output;

    @Override
    public boolean sniff(ReadableInput input) {
        return false;
    }

    @Override
    public void init(TrackableOutput output) {
        this.output = output;
    }

    @Override
    public int read(ReadableInput input, ModuleInitializer positionHolder) {
        // Returning -1 at once tells the caller that the input has ended, without reading anything
        // from it.
        return -1;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
