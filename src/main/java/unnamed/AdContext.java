package unnamed;

/**
 * The ad that a completion callback is made for.
 */
public final class AdContext {
}
