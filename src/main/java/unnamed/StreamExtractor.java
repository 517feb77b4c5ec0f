package unnamed;

/**
 * The stream extractor of an extractors provider (kind 15). Nothing names the format that it reads:
 * it recognises no input (sniff says false) and a read ends at once.
 */
public final class StreamExtractor implements ExtractorInstance {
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
        return -1;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
