package unnamed;

/**
 * The extractor of an extractors provider (kind 13), made with a configuration and flags. Nothing
 * names the format that it reads: it recognises no input (sniff says false) and a read ends at once.
 */
public final class ConfiguredExtractor implements ExtractorInstance {
    public final Object config;
    public final int flags;
    public TrackableOutput output;

    public ConfiguredExtractor(Object config, int flags) {
        this.config = config;
        this.flags = flags;
    }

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
