/*
 * Serializable value wrapping a byte array; null is rejected and the array is stored uncopied.
 */
package unnamed;

import java.io.Serializable;

public final class ByteArrayValue extends ValueBase implements Serializable {
    public final byte[] bytes;

    public ByteArrayValue(final byte[] array) {
        super(0);
        array.getClass();
        this.bytes = array;
    }
}
