/*
 * Pairs a matcher with the target that hears its outcome; both are stored as given.
 */
package unnamed;

/**
 * One waiting match: the matcher that tests a value, and the target that is sent the outcome.
 */
public final class MatchEntry {
    public final EntryMatcher matcher;
    public final MatchTarget target;

    public MatchEntry(EntryMatcher matcher, MatchTarget target) {
        this.matcher = matcher;
        this.target = target;
    }
}
