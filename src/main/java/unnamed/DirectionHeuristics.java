package unnamed;

/**
 * The shared text direction heuristics.
 */
public final class DirectionHeuristics {
    /** Read by the first-strong scan; nothing in the project sets it. */
    public static JsonWriterAdapter defaultHeuristic;

    private DirectionHeuristics() {
    }
}
