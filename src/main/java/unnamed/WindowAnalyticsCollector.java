/*
 * Pairs a fresh queue tracker with a player that may be replaced later, since the field is not
 * final.
 */
package unnamed;

import androidx.media3.common.Player;

/**
 * Collects the analytics of the second playback library's player: it tracks the player's queue of
 * media periods.
 */
public final class WindowAnalyticsCollector implements WindowAnalyticsSink {
    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    public Player player;

    public WindowAnalyticsCollector(Player player) {
        this.player = player;
    }
}
