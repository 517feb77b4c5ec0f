package unnamed;

/**
 * A request's attributes.
 */
public final class Attributes {
}
