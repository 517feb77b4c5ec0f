/*
 * Only the timeline and play-when-ready callbacks must be implemented, and each receives a window
 * index. The other callbacks have default bodies, so an implementer supplies only the ones it
 * uses.
 */
package unnamed;

/**
 * Told of a player's changes, each with the index of the window it concerns, of its failures and
 * of its first rendered frame, its media metadata and the timed metadata of its streams.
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

    /** Does nothing unless the listener overrides it. */
    default void onMediaMetadataChanged(PlayerMetadata mediaMetadata) {
    }

    /** Does nothing unless the listener overrides it. */
    default void onMetadata(androidx.media3.common.Metadata metadata) {
    }
}
