/*
 * Takes and returns nothing, so the success carries no value to the handler.
 */
package unnamed;

/**
 * Handles the end of a task that succeeded.
 */
public interface TaskHandler {
    void handle();
}
