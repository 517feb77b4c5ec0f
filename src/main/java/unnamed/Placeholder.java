package unnamed;

/**
 * A stand-in value with no members of its own; PlaceholderImpl implements it.
 */
public interface Placeholder {
}
