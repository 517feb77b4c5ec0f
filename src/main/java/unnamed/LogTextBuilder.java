/*
 * start returns the builder rather than a string, so callers can append more before calling
 * toString. The ints are appended as decimal text.
 */
package unnamed;

/** A log line builder that starts with label and value pairs. */
public final class LogTextBuilder {
    private LogTextBuilder() {
    }

    public static StringBuilder start(String label1, int value1, String label2, int value2, String label3) {
        return new StringBuilder(label1).append(value1).append(label2).append(value2).append(label3);
    }
}
