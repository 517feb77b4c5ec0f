package unnamed;

/** Stores events and schedules their upload. */
public final class EventScheduler {
    public final EventStore eventStore;
    public final UploadScheduler workScheduler;

    public EventScheduler(EventStore eventStore, UploadScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
