/*
 * Holds the bytes of a message, keeping the caller's array itself rather than a copy.
 */
package unnamed;

/**
 * A message handed to the transport, kept as the bytes that it was made from.
 */
public final class TransportMessage {
    public final byte[] bytes;

    public TransportMessage(byte[] bytes) {
        this.bytes = bytes;
    }
}
