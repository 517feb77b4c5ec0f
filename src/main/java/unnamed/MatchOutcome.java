package unnamed;

/**
 * The outcome of a match: Found with a value, or NotFound.
 */
public interface MatchOutcome {
}
