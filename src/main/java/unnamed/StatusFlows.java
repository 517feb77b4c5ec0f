/*
 * A process-wide ConcurrentHashMap from key pairs to load statuses; setStatus replaces any earlier
 * status for the same key.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

/**
 * The load status of each item, by its key pair.
 */
public final class StatusFlows {
    public static final Map<Pair, LoadStatus> statuses = new ConcurrentHashMap<>();

    private StatusFlows() {
    }

    public static void setStatus(Pair key, LoadStatus status) {
        // ConcurrentHashMap rejects nulls, so a null key or status throws NullPointerException.
        statuses.put(key, status);
    }
}
