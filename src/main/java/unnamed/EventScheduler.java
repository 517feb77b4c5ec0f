/*
 * Holds the event store and the upload scheduler, plus an optional backend registry and guard, as
 * final fields for the scheduling calls.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Stores events and schedules their upload; with a backend registry and a guard it also schedules an event
 * for a named backend (DispatchTask kind 5).
 */
public final class EventScheduler {
    /**
     * A java.util.logging logger named after this class's full name.
     */
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    public final EventStore eventStore;
    public final UploadScheduler workScheduler;
    public final BackendRegistry backendRegistry;
    public final SynchronizationGuard guard;

    public EventScheduler(EventStore eventStore, UploadScheduler workScheduler) {
        // The two-argument form leaves backendRegistry and guard null.
        this(eventStore, workScheduler, null, null);
    }

    public EventScheduler(EventStore eventStore, UploadScheduler workScheduler, BackendRegistry backendRegistry,
            SynchronizationGuard guard) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.backendRegistry = backendRegistry;
        this.guard = guard;
    }
}
