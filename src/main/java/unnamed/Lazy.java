package unnamed;

/**
 * A value computed by its initializer on first access and kept after that.
 */
public interface Lazy extends LazyValue {
}
