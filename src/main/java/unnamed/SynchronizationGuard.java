package unnamed;

/** Runs a critical section under the guard (for the event store, in its transaction) and hands back its result. */
public interface SynchronizationGuard {
    Object runCriticalSection(CriticalSection section);
}
