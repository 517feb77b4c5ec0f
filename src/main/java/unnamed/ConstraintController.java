/*
 * An abstract check for one constraint: subclasses say whether an entry has their constraint,
 * which tracker they use and how to judge its state, and isConstrained combines these.
 */
package unnamed;

/**
 * Decides for one kind of constraint whether a piece of work must wait: it must when the work has
 * that constraint and the tracked state is outside its limit.
 */
public abstract class ConstraintController {
    public final ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean meetsRequirement(CacheEntry cacheEntry);

    public abstract int getTrackerId();

    public abstract boolean isWithinLimit(Object state);

    public final boolean isConstrained(CacheEntry cacheEntry) {
        // True only when meetsRequirement holds and isWithinLimit accepts the tracker's current
        // state; an entry that fails meetsRequirement always gives false.
        return meetsRequirement(cacheEntry) && isWithinLimit(tracker.state);
    }
}
