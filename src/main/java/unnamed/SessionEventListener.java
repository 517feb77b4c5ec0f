package unnamed;

/**
 * Hears the events of the playback sessions.
 */
public interface SessionEventListener {
}
