package unnamed;

/**
 * The descriptive metadata of a media item; EMPTY is an item's metadata when none is given.
 */
public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
