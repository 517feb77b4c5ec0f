/*
 * Pairs an event's raw bytes with the encoding needed to read them, and both fields are set only
 * once.
 */
package unnamed;

/** An event's payload: its bytes and the encoding they are in. */
public final class EncodedPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EncodedPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
