package unnamed;

/**
 * A capability that an HTTP client engine may support, with the type of its configuration.
 */
public interface EngineCapability<T> {
}
