package unnamed;

/**
 * A function that a provider hands out to be called in its place.
 */
public interface DelegateFunction {
}
