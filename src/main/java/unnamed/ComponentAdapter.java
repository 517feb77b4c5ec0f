package unnamed;

/**
 * An adapter slot of a component holder.
 */
public interface ComponentAdapter {
}
