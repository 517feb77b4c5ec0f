/*
 * The constructor is package-private, so only same-package subclasses such as InAppSuccess,
 * InAppError and InAppDiscarded extend it.
 */
package unnamed;

/**
 * What the delayed in-app queue gives back for one in-app when its delay ends: a success, an
 * error or a discard.
 */
public abstract class InAppQueueResult {
    public final String inAppId;

    InAppQueueResult(String inAppId) {
        this.inAppId = inAppId;
    }
}
