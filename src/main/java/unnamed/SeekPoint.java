/*
 * Immutable pair of a time value and a position, compared by both fields; START is the pair (0,
 * 0).
 */
package unnamed;

public final class SeekPoint {
    public static final SeekPoint START;
    public final long position;
    public final long timeUs;

    public SeekPoint(final long timeUs, final long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SeekPoint.class != o.getClass()) {
            return false;
        }
        final SeekPoint seekPoint = (SeekPoint)o;
        return this.timeUs == seekPoint.timeUs && this.position == seekPoint.position;
    }

    @Override
    public int hashCode() {
        // Each long is cut to its low 32 bits first; for example, timeUs 2 and position 5 give
        // 2*31+5 = 67.
        return (int)this.timeUs * 31 + (int)this.position;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("[timeUs=");
        sb.append(this.timeUs);
        sb.append(", position=");
        return StringHelpers.appendLongsAndString(this.position, "]", sb);
    }

    static {
        START = new SeekPoint(0L, 0L);
    }
}
