/*
 * A callback that builds one component from a SessionInput.
 */
package unnamed;

/**
 * Makes one component from the components that the container already holds.
 */
public interface LogFilter {
    Object createComponent(SessionInput component);
}
