/*
 * Holds one final reference typed Object, which users cast to the handler type they expect.
 */
package unnamed;

/**
 * Holds the handler that the success of its task is handed on to.
 */
public class TaskHost {
    public final Object handler;

    public TaskHost(Object handler) {
        this.handler = handler;
    }
}
