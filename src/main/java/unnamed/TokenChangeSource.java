package unnamed;

/**
 * The owner for which a receiver of access token changes is made.
 */
public interface TokenChangeSource {
}
