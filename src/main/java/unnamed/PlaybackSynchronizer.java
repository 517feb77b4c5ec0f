/*
 * Binds one WindowAnalyticsSink, which cannot be replaced after construction.
 */
package unnamed;

/**
 * Tells the second playback library's analytics listener of updates to the player's period queue.
 */
public final class PlaybackSynchronizer {
    public final WindowAnalyticsSink listener;

    public PlaybackSynchronizer(WindowAnalyticsSink listener) {
        this.listener = listener;
    }
}
