/*
 * instance starts null and is volatile, so a write on one thread is visible to later reads on
 * others.
 */
package unnamed;

/**
 * The one shared registry, made on first request by the resource holder's getInstance.
 */
public final class SharedRegistry {
    public static volatile SharedRegistry instance;
}
