package unnamed;

/**
 * Holds the adapters and factories of a component.
 */
public interface ComponentHolder {
}
