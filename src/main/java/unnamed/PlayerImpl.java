/*
 * Bundles the player's listener set with two metadata values that both start as EMPTY: the
 * metadata from the streams and the metadata last reported to listeners.
 */
package unnamed;

/**
 * The player's metadata state: the metadata that its streams gave, the metadata its listeners last
 * heard of, and the listeners.
 */
public final class PlayerImpl {
    public final EventListenerSet listeners = new EventListenerSet();
    public PlayerMetadata staticAndDynamicMediaMetadata = PlayerMetadata.EMPTY;
    public PlayerMetadata mediaMetadata = PlayerMetadata.EMPTY;
    /** The format of the audio input, recorded as its renderer reports it. */
    public Object currentFormat;
    /** The analytics collector that the player's events go to. */
    public Object analytics;

    /** The metadata to report: with no playlist or item metadata here, the streams' own. */
    public PlayerMetadata buildUpdatedMediaMetadata() {
        // Returns the stored object itself rather than a copy, so the result is always
        // staticAndDynamicMediaMetadata.
        return staticAndDynamicMediaMetadata;
    }
}
