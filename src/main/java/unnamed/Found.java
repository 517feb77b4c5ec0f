/*
 * The positive MatchOutcome, which carries whatever value the matcher produced.
 */
package unnamed;

/**
 * A match, with the matcher's value.
 */
public final class Found implements MatchOutcome {
    public final Object value;

    public Found(Object value) {
        this.value = value;
    }
}
