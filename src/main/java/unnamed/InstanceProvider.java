package unnamed;

/**
 * Provides an instance of one dependency when asked.
 */
public interface InstanceProvider {
}
