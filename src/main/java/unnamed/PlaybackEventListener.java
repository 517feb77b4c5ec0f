package unnamed;

/**
 * Hears the events of a playback.
 */
public interface PlaybackEventListener {
}
