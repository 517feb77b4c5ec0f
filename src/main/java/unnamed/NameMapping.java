package unnamed;

/**
 * The mapping between the internal and the public names of analytics events.
 */
public final class NameMapping {
}
