package unnamed;

/** The transport backends by name; getBackend gives null for a name with no backend registered. */
public interface BackendRegistry {
    Object getBackend(String name);
}
