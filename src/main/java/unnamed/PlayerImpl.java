package unnamed;

/**
 * The player's metadata state: the metadata that its streams gave, the metadata its listeners last
 * heard of, and the listeners.
 */
public final class PlayerImpl {
    public final EventListenerSet listeners = new EventListenerSet();
    public PlayerMetadata staticAndDynamicMediaMetadata = PlayerMetadata.EMPTY;
    public PlayerMetadata mediaMetadata = PlayerMetadata.EMPTY;

    /** The metadata to report: with no playlist or item metadata here, the streams' own. */
    public PlayerMetadata buildUpdatedMediaMetadata() {
        return staticAndDynamicMediaMetadata;
    }
}
