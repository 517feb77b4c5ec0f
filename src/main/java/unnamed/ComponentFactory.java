package unnamed;

/**
 * A factory slot of a component holder.
 */
public interface ComponentFactory {
}
