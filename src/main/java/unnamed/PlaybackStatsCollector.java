/*
 * state is a plain mutable int that starts at 0 until an event sets it.
 */
package unnamed;

/**
 * Collects a playback's statistics; state is the playback state that the events last set.
 */
public final class PlaybackStatsCollector implements PlaybackEventListener {
    public int state;
}
