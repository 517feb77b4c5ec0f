package unnamed;

/**
 * Describes the value that a provider hands out.
 */
public interface Descriptor {
}
