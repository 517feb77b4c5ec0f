// Stands in for Compose's operation argument container (Compose is not served): the object arguments
// of one queued operation, by index.
package unnamed;

public final class StepArguments {
    public final Object[] objects;

    public StepArguments(Object... objects) {
        this.objects = objects;
    }

    public Object argumentAt(int index) {
        return objects[index];
    }
}
