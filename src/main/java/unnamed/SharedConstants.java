/*
 * DEFAULT_CONFIG is a bare Object with no data, so only its identity distinguishes it.
 */
package unnamed;

/**
 * Constants that several media classes share: DEFAULT_CONFIG is the configuration handed to an
 * extractor that is made without one of its own.
 */
public final class SharedConstants {
    public static final Object DEFAULT_CONFIG = new Object();

    private SharedConstants() {
    }
}
