/*
 * Only the in-app id travels with it; the subtype marks the discard.
 */
package unnamed;

/**
 * A delayed in-app dropped because its timer ended while the app was in the background.
 */
public final class InAppDiscarded extends InAppQueueResult {
    public InAppDiscarded(String inAppId) {
        super(inAppId);
    }
}
