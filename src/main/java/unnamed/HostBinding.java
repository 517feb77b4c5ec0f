package unnamed;

/**
 * Something bound to a host's lifecycle; registries keep it in their listener lists.
 */
public interface HostBinding {
}
