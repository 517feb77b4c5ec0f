/*
 * Strategy for writing one value's fields into an encoder context; the write may fail with
 * IOException.
 */
package unnamed;

import java.io.IOException;

/** Writes the fields of one kind of value into an encoder context. */
public interface ObjectEncoder {
    void encode(Object value, Object encoderContext) throws IOException;
}
