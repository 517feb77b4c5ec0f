package unnamed;

/**
 * Told of a player's changes, each with the index of the window it concerns.
 */
public interface PlayerListener {
    void onTimelineChanged(Object timeline, int windowIndex);

    void onPlayWhenReadyChanged(boolean playWhenReady, int windowIndex);
}
