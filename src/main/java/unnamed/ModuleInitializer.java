package unnamed;

/**
 * Where an extractor asks its input to be read from next, when a read returns 1.
 */
public final class ModuleInitializer {
    public long position;
}
