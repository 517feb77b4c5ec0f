/*
 * Carries just the target id; being this subtype is what signals expiry.
 */
package unnamed;

/**
 * An in-action in-app whose duration ran out: its content is to be fetched.
 */
public final class InActionExpired extends InActionResult {
    public InActionExpired(long targetId) {
        super(targetId);
    }
}
