/*
 * Only passes the id, the spec and the tags on to WorkRequestBase; this class itself holds no
 * interval.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;

/**
 * A work request that repeats at its spec's interval.
 */
public final class PeriodicRequest extends WorkRequestBase {
    public PeriodicRequest(UUID id, WorkSpecData workSpec, Set<String> tags) {
        super(id, workSpec, tags);
    }
}
