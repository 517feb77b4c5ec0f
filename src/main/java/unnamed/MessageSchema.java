/*
 * Per-type message operations: creating an instance, reading from a MessageReader with an
 * ExtensionLookup, merging one object into another, writing, sizing, hashing, equality, making
 * immutable and checking initialization.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    void writeTo(final Object o, final MutationFlag mutationFlag) throws IOException;

    boolean equalsMessage(final DecoderInput decoderInput, final DecoderInput decoderInput2);

    int hashCodeOf(final DecoderInput decoderInput);

    DecoderInput newInstance();

    int sizeOf(final DecoderInput decoderInput);

    void makeImmutable(final Object o);

    void readFrom(final Object o, final MessageReader reader, final ExtensionLookup extensions) throws IOException;

    void mergeFrom(final Object o, final Object o2);

    boolean isInitialized(final Object o);
}
