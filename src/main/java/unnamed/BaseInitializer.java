package unnamed;

/**
 * Base of the initializers, whose constructors do their work.
 */
public abstract class BaseInitializer {
}
