package unnamed;

/**
 * Describes the media data of one load; the listeners get it as it is.
 */
public final class LoadData {
}
