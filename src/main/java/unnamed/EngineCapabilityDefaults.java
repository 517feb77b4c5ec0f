/*
 * Single shared capability object that carries no configuration and is typed to Object.
 */
package unnamed;

/**
 * The capability that every engine supports by default: request timeouts.
 */
public final class EngineCapabilityDefaults implements EngineCapability<Object> {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final EngineCapabilityDefaults DEFAULT = new EngineCapabilityDefaults();

    private EngineCapabilityDefaults() {
    }
}
