/*
 * Each callback has an empty default body, so an event an implementation leaves alone is ignored,
 * and adding a callback here breaks no existing implementation.
 */
package unnamed;

/**
 * Told of a player's changes, in the player's older listener form; it overrides the ones it wants.
 */
public interface LegacyPlaybackListener {
    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    default void onPlaybackError(PlaybackError error) {
    }

    default void onSeekProcessed() {
    }

    default void onRenderedFirstFrame() {
    }
}
