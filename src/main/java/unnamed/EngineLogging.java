/*
 * Holds one shared request logger, named after the class, for engine messages.
 */
package unnamed;

/**
 * The log of the HTTP client engine.
 */
public final class EngineLogging {
    public static final RequestLogger LOGGER = new RequestLogger("EngineLogging");

    private EngineLogging() {
    }
}
