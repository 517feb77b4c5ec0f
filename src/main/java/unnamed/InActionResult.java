/*
 * The constructor is package-private, so only subclasses in this package can extend it.
 */
package unnamed;

/**
 * What an in-action in-app's timer gives back for its target id: expired, an error or discarded.
 */
public abstract class InActionResult {
    public final long targetId;

    InActionResult(long targetId) {
        this.targetId = targetId;
    }
}
