package unnamed;

/**
 * Told of a player's changes, each with the index of the window it concerns, of its failures and
 * of its first rendered frame.
 */
public interface PlayerListener {
    void onTimelineChanged(Object timeline, int windowIndex);

    void onPlayWhenReadyChanged(boolean playWhenReady, int windowIndex);

    /** Does nothing unless the listener overrides it. */
    default void onPlayerError(PlayerError error) {
    }

    /** Does nothing unless the listener overrides it. */
    default void onRenderedFirstFrame() {
    }
}
