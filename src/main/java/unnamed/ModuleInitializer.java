package unnamed;

/**
 * Where an extractor asks its input to be read from next, when a read returns 1. As a module's
 * initializer, initialize makes the bootstrap that holds it.
 */
public final class ModuleInitializer {
    public long position;

    public SharedBootstrap initialize() {
        return new SharedBootstrap(this);
    }
}
