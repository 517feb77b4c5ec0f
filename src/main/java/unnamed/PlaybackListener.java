package unnamed;

/**
 * Told of a player's changes; it overrides the ones it wants.
 */
public interface PlaybackListener {
    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }
}
