package unnamed;

/**
 * Where a MessageSchema reads a message's fields from.
 */
public interface MessageReader {
}
