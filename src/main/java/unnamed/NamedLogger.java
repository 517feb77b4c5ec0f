/*
 * Interface exposing only a logger's name.
 */
package unnamed;

/**
 * A logger known by its name.
 */
public interface NamedLogger {
    String getName();
}
