// Stands in for Compose's operation argument container (Compose is not served): the object arguments
// that an operation reads by position.
package unnamed;

public final class OperationContext {
    private final Object[] objects;

    public OperationContext(Object... objects) {
        this.objects = objects;
    }

    /** The object argument at the position. */
    public Object argumentAt(int index) {
        return objects[index];
    }
}
