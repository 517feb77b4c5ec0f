package unnamed;

/**
 * The format of a media stream, as renderers and frame listeners hand it on.
 */
public final class DefaultMediaMetadata {
}
