/*
 * Holds one state value, set by the constructor and replaceable through the public field by any
 * holder.
 */
package unnamed;

/**
 * Tracks one device state that work may wait for (such as the network): the state as last read.
 */
public class ConstraintTracker {
    public Object state;

    public ConstraintTracker(Object initialState) {
        this.state = initialState;
    }
}
