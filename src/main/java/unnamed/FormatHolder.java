package unnamed;

/**
 * Holds the format that a stream read hands over; kind is the holder's kind, the char is not kept.
 */
public final class FormatHolder {
    public final int kind;
    public Object format;

    public FormatHolder(int kind, char unused) {
        this.kind = kind;
    }

    /** Drops the held format. */
    public void clear() {
        format = null;
    }
}
