/*
 * An immutable holder. The constructor stores each part as given, with no checks or copies, and
 * nothing changes them later. playbackProperties is typed Object, so callers cast it to whatever
 * type they stored.
 */
package unnamed;

/**
 * A media item of the bundled player library: its id, clipping, playback properties, live
 * configuration, metadata and request metadata; h rebuilds one from a Bundle.
 */
public final class MediaItem implements MediaInfoProvider {
    /**
     * One static instance, made when the class loads and shared by every caller, not by any one
     * item.
     */
    public static final MultiModeDispatcher h = new MultiModeDispatcher(4);

    public final String mediaId;
    public final ClippingProperties clippingProperties;
    public final Object playbackProperties;
    public final LegacyLiveConfiguration liveConfiguration;
    public final LegacyMediaMetadata mediaMetadata;
    public final LegacyRequestMetadata requestMetadata;

    public MediaItem(String mediaId, ClippingProperties clippingProperties, Object playbackProperties,
            LegacyLiveConfiguration liveConfiguration, LegacyMediaMetadata mediaMetadata, LegacyRequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.clippingProperties = clippingProperties;
        this.playbackProperties = playbackProperties;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
