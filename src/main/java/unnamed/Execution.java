package unnamed;

/**
 * How a configured task is run; a configuration cannot be built without one.
 */
public interface Execution {
}
