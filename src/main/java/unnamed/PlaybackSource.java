package unnamed;

/**
 * A source of media that a player plays; a MediaSourceFactory creates one for each media item.
 */
public interface PlaybackSource {
}
