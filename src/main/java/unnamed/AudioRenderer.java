/*
 * Carries one mutable field, the event dispatcher, for the sink's listener to reach.
 */
package unnamed;

/**
 * An audio renderer as its audio sink's listener reads it: the dispatcher (a MultiRoleDelegate
 * whose primary is the handler events are posted on) that hands its events to its listener.
 */
public class AudioRenderer {
    public MultiRoleDelegate eventDispatcher;
}
