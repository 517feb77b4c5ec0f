/*
 * Pairs a work id with its constraints and a repeat interval; isPeriodic and toString are derived
 * from those fields.
 */
package unnamed;

/**
 * A piece of scheduled work as stored: its id and the constraints it runs under.
 */
public final class CacheEntry implements ConstrainedWork {
    /** The constraints of a piece of work: the network type it needs (1 none, 2 connected, 3 unmetered, 4 not roaming, 5 metered). */
    public static final class Constraints {
        /**
         * Stored as given; the constructor checks no range.
         */
        public final int requiredNetworkType;

        public Constraints(int requiredNetworkType) {
            this.requiredNetworkType = requiredNetworkType;
        }
    }

    public final String id;
    public final Constraints constraints;

    public CacheEntry(String id, Constraints constraints) {
        this.id = id;
        this.constraints = constraints;
    }

    /** Names the work by its id, as the scheduler's log lines show it. */
    @Override
    public String toString() {
        // Example: id abc prints as {WorkSpec: abc}.
        return "{WorkSpec: " + id + "}";
    }

    /** How often periodic work repeats, in ms; 0 for work that runs once. */
    public long intervalDuration;

    public boolean isPeriodic() {
        // Any nonzero interval, negative included, counts as periodic.
        return intervalDuration != 0L;
    }
}
