/*
 * Only stores the requester passed in; the field is final, so it never changes after construction.
 */
package unnamed;

/** Holds the requester that asks for access when it is not granted yet. */
public final class AccessController {
    public final AccessRequester requester;

    public AccessController(AccessRequester requester) {
        this.requester = requester;
    }
}
