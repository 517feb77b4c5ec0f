/*
 * Only the seek-map call has a default body, so an implementation supplies the other three
 * methods. Calling seekMap and calling bindChunkSeekMap have the same effect.
 */
package unnamed;

/**
 * Where an extractor puts what it finds, under the names of the track-side outputs: an output per
 * track (by id and track type), the end of the track list, and the stream's seek map.
 */
public interface TrackableOutput {
    TrackOutputB track(int id, int type);

    void endTracks();

    void bindChunkSeekMap(SeekMapSink seekMap);

    /** The seek map under the name that the extractors call it by. */
    default void seekMap(SeekMapSink seekMap) {
        bindChunkSeekMap(seekMap);
    }
}
