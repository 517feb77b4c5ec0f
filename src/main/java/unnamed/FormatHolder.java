/*
 * A mutable slot for a stream's format, which clear sets back to null.
 */
package unnamed;

/**
 * Holds the format that a stream read hands over; neither constructor argument is kept.
 */
public final class FormatHolder {
    public Object format;

    /**
     * Both arguments are ignored, so every holder starts with a null format.
     */
    public FormatHolder(int kind, char unused) {
    }

    /** Drops the held format. */
    public void clear() {
        format = null;
    }
}
