/*
 * Wraps a private copy of the bytes, so later changes to the caller's array do not show.
 */
package unnamed;

/**
 * An immutable run of bytes, as a request body's content.
 */
public final class ByteContent {
    final byte[] data;

    public ByteContent(byte[] data) {
        this.data = data.clone();
    }

    public int size() {
        return data.length;
    }
}
