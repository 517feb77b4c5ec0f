/*
 * Wraps one implementation object that holds the platform content info; the wrapper adds nothing
 * else.
 */
package unnamed;

/** Content that is received or pasted into a view, as its builder made it. */
public final class ContentPayload {
    public final ContentPayloadImpl impl;

    public ContentPayload(ContentPayloadImpl impl) {
        this.impl = impl;
    }
}
