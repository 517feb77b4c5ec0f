/*
 * Stateless singleton outcome; because the constructor is private, INSTANCE is the only value.
 */
package unnamed;

/**
 * No match.
 */
public final class NotFound implements MatchOutcome {
    public static final NotFound INSTANCE = new NotFound();

    private NotFound() {
    }
}
