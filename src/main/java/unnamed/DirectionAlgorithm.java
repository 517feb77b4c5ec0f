package unnamed;

/**
 * How a text direction heuristic finds the direction of a text; with none, the heuristic gives its
 * default.
 */
public interface DirectionAlgorithm {
}
