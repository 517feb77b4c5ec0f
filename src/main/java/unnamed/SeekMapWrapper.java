/*
 * Decorates another map: isSeekable and getDurationUs forward unchanged, while getSeekPoints
 * rebuilds both points with their times kept and their positions shifted.
 */
package unnamed;

/**
 * A seek map of a stream that starts at an output's offset: its seek points' positions move on by
 * that offset (the output's bits).
 */
public class SeekMapWrapper implements SeekMapListener {
    public final ChunkedBitSetInput output;
    public final SeekMapListener seekMap;

    public SeekMapWrapper(ChunkedBitSetInput output, SeekMapListener seekMap) {
        this.output = output;
        this.seekMap = seekMap;
    }

    @Override
    public boolean isSeekable() {
        return seekMap.isSeekable();
    }

    @Override
    public long getDurationUs() {
        return seekMap.getDurationUs();
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        SeekPoints points = seekMap.getSeekPoints(timeUs);
        // Read on every call, not cached at construction.
        long offset = output.bits;
        // Both points get the same offset; for example, an offset of 100 turns positions 0 and
        // 4096 into 100 and 4196.
        return new SeekPoints(
                new SeekPoint(points.first.timeUs, points.first.position + offset),
                new SeekPoint(points.second.timeUs, points.second.position + offset));
    }
}
