/*
 * The name is final, fixed at construction.
 */
package unnamed;

/**
 * A session event, named by its kind.
 */
public final class SessionEvent {
    public final String name;

    public SessionEvent(String name) {
        this.name = name;
    }
}
