/*
 * The constructor chosen sets type and fills exactly one of data and arrayBuffer; the other is
 * null, so readers check type first. The byte array is kept as passed, not copied.
 */
package unnamed;

/** A message that a page posted: a string (type 0) or an array buffer (type 1). */
public final class MessagePayload {
    public final int type;
    public final String data;
    public final byte[] arrayBuffer;

    public MessagePayload(String data) {
        this.type = 0;
        this.data = data;
        this.arrayBuffer = null;
    }

    public MessagePayload(byte[] arrayBuffer) {
        this.type = 1;
        this.data = null;
        this.arrayBuffer = arrayBuffer;
    }
}
