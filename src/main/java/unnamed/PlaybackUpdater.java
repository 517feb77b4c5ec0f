/*
 * Binds one PeriodAnalyticsSink, which cannot be replaced after construction.
 */
package unnamed;

/**
 * Tells the bundled playback library's analytics listener of updates to the player's period queue.
 */
public final class PlaybackUpdater {
    public final PeriodAnalyticsSink listener;

    public PlaybackUpdater(PeriodAnalyticsSink listener) {
        this.listener = listener;
    }
}
