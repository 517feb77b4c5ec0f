/*
 * A single-method lookup from a backend name to an untyped backend object.
 */
package unnamed;

/**
 * The transport backends by name; getBackend gives null for a name with no backend registered. Nothing in the
 * build implements it: TransportBackendRegistry, the registry, gives the served library's
 * TransportBackend through getOrCreateBackend instead.
 */
public interface BackendRegistry {
    Object getBackend(String name);
}
