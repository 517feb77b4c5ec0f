/*
 * The id, spec and tag set are kept as passed in, so the set is the caller's own object, not a
 * copy.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;

/**
 * A built work request: its id, its work spec and its tags.
 */
public abstract class WorkRequestBase {
    public final UUID id;
    public final WorkSpecData workSpec;
    public final Set<String> tags;

    public WorkRequestBase(UUID id, WorkSpecData workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
