/*
 * A single-method interface, so a lambda can supply the guarded work.
 */
package unnamed;

/** Work that runs while a guard is held; its result is handed back. */
public interface CriticalSection {
    Object execute();
}
