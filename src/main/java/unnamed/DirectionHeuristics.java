/*
 * Has only a static field, and the private constructor prevents instances.
 */
package unnamed;

/**
 * The shared text direction heuristics.
 */
public final class DirectionHeuristics {
    /** Nothing in the project reads or sets it. */
    public static JsonWriterAdapter defaultHeuristic;

    private DirectionHeuristics() {
    }
}
