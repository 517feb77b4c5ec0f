/*
 * Holds one mutable position. initialize does nothing, and build passes this builder to
 * SharedBootstrap's constructor.
 */
package unnamed;

/**
 * Where an extractor asks its input to be read from next, when a read returns 1.
 */
public final class ModuleInitializer {
    public long position;

    public void initialize() {
    }

    /** The clipping properties that this builder describes. */
    public SharedBootstrap build() {
        return new SharedBootstrap(this);
    }
}
