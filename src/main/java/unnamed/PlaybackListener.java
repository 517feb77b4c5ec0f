package unnamed;

/**
 * Told of a player's changes; it overrides the ones it wants (the same changes as the older form).
 */
public interface PlaybackListener extends LegacyPlaybackListener {
}
