/*
 * A singleton with a private constructor, so ENCODER is the only instance. encode writes
 * message.bytes with no length or terminator, and it leaves the stream open and unflushed.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The encoder of transport messages: it writes a message's bytes to the stream as they are.
 */
public final class MessageEncoders {
    public static final MessageEncoders ENCODER = new MessageEncoders();

    private MessageEncoders() {
    }

    public void encode(TransportMessage message, OutputStream out) throws IOException {
        out.write(message.bytes);
    }
}
