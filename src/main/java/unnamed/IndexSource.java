package unnamed;

/**
 * Where an index handed to an {@link IndexCollector} comes from.
 */
public interface IndexSource {
}
