/*
 * Checks positions and ranges against a size and throws IndexOutOfBoundsException with a message
 * that names the first bound that fails. For a range the order is fixed: a bad start is reported
 * first, then a bad end. Only when both lie in 0..size is "end before start" reported.
 */
package unnamed;

/**
 * Index checks of the bundled collection helpers.
 */
public final class CrashShieldHandler {
    private CrashShieldHandler() {
    }

    /**
     * Checks that start and end name a range inside a sequence of the given size: 0 <= start <=
     * end <= size.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            // Start 5, end 3, size 10: both lie inside 0..10, so the message says end is less than
            // start. Start 12 with size 10 reports the start instead.
            if (start < 0 || start > size) {
                message = badPositionIndex(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = badPositionIndex(end, size, "end index");
            } else {
                message = "end index (" + end + ") must not be less than start index (" + start + ")";
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /** Checks that index is a position in a sequence of the given size: 0 <= index <= size. */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    private static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        // A negative size is a caller error rather than an index error and throws
        // IllegalArgumentException; a negative index is reported before size is read.
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
