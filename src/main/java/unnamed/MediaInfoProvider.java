package unnamed;

/**
 * A media value that can be stored in and restored from a Bundle.
 */
public interface MediaInfoProvider {
}
