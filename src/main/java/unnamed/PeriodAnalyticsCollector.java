/*
 * Pairs a player with a period queue tracker. The tracker is created once for each collector,
 * while the player field can be replaced later.
 */
package unnamed;

/**
 * Collects the analytics of the bundled playback library's player: it tracks the player's queue of
 * media periods.
 */
public final class PeriodAnalyticsCollector implements PeriodAnalyticsSink {
    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    public PlaybackPlayer player;

    public PeriodAnalyticsCollector(PlaybackPlayer player) {
        this.player = player;
    }
}
