package unnamed;

/**
 * The transport backends by name; getBackend gives null for a name with no backend registered. Nothing in the
 * build implements it: the first commit's TransportBackendRegistry (out) is the registry.
 */
public interface BackendRegistry {
    Object getBackend(String name);
}
