package unnamed;

/**
 * The optional policy of a configuration.
 */
public interface Policy {
}
