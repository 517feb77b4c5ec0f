package unnamed;

/**
 * The errors of indices outside their bounds.
 */
public final class BoundsErrors {
    private BoundsErrors() {
    }

    /** Appends the index to the message and throws IndexOutOfBoundsException with it. */
    public static void appendAndThrow(int index, StringBuilder message) {
        message.append(index);
        throw new IndexOutOfBoundsException(message.toString());
    }
}
