package unnamed;

/**
 * Provides a factory of one dependency when asked.
 */
public interface FactoryProvider {
}
