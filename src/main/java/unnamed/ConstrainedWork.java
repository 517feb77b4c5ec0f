package unnamed;

/**
 * A piece of scheduled work that runs under constraints (CacheEntry is the stored form), as the
 * scheduler names it when the state of its constraints changes.
 */
public interface ConstrainedWork {
}
