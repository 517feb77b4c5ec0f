/*
 * Keeps its members in a mutable, untyped public list that is filled after construction.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A group of transitions played together; subclasses start out empty.
 */
public class TransitionGroup {
    public final ArrayList<Object> transitions = new ArrayList<>();

    public TransitionGroup() {
    }
}
