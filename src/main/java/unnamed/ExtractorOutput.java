/*
 * An extractor asks it for one track output per track, calls endTracks once all tracks are known,
 * and hands it the seek map.
 */
package unnamed;

/**
 * Where an extractor puts what it finds: an output per track (by id and track type), the end of
 * the track list, and the stream's seek map.
 */
public interface ExtractorOutput {
    TrackOutput track_2(int id, int type);

    void endTracks();

    void bindSeekMap(SeekMapListener seekMap);
}
