/*
 * Passes the output and the seek map on to the base class; the third constructor argument is
 * accepted but not stored here.
 */
package unnamed;

/**
 * The track-side output's seek map of a stream that starts at the output's offset: seek points
 * come from seekMap with their positions moved on by the offset.
 */
public final class TrackWrapper extends SeekMapWrapper implements SeekMapSink {

    public TrackWrapper(ChunkedBitSetInput output, SeekMapSink seekMap, SeekMapSink forwarded) {
        super(output, seekMap);
    }
}
