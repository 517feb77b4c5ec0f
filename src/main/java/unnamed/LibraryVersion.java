package unnamed;

/**
 * The version of one library that the app registers for the user agent; the components ask for all
 * of them by this type.
 */
public final class LibraryVersion {
}
