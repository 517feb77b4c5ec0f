/*
 * The implementation picks the lock, and callers cast the Object result themselves.
 */
package unnamed;

/** Runs a critical section under the guard and hands back its result. */
public interface SynchronizationGuard {
    Object runCriticalSection(CriticalSection section);
}
