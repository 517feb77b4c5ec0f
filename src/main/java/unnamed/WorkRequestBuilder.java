/*
 * The constructor seeds a random id, a spec keyed by that id's string and the worker's class name,
 * and a tag set that holds that name. Subclasses then build their own kind of request.
 */
package unnamed;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The common part of the work request builders: a new id, the work spec of the worker class, and
 * the tags (the worker's class name first). Each builder makes its own kind of request.
 */
public abstract class WorkRequestBuilder {
    public boolean backoffCriteriaSet;
    public UUID id;
    public WorkSpecData workSpec;
    /**
     * A HashSet, so tags keep no order and duplicates collapse.
     */
    public final Set<String> tags = new HashSet<>();

    public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        this.id = UUID.randomUUID();
        this.workSpec = new WorkSpecData(this.id.toString(), workerClass.getName());
        this.tags.add(workerClass.getName());
    }

    public abstract WorkRequestBase build();

    public abstract WorkRequestBuilder getThis();
}
