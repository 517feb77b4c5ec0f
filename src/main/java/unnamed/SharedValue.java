package unnamed;

/**
 * A value that a holder shares: made by its initializer on first use and kept after that.
 */
public interface SharedValue extends Lazy {
}
