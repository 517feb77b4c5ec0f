/*
 * One method that takes the new state and returns nothing.
 */
package unnamed;

/**
 * A task that is switched on and off.
 */
public interface ToggleTask {
    void setActive(boolean active);
}
