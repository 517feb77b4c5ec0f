/*
 * Carries only the target id; the subtype itself marks the outcome as discarded.
 */
package unnamed;

/**
 * An in-action in-app dropped because its timer ended while the app was in the background.
 */
public final class InActionDiscarded extends InActionResult {
    public InActionDiscarded(long targetId) {
        super(targetId);
    }
}
