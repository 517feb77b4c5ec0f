// Stands in for Compose's change-list Operation (Compose is not served): an edit of the slot table with the
// number of int and object arguments it takes, and the step that applies it.
package unnamed;

public abstract class SlotOperation {
    public final int ints;
    public final int objects;
    public final int flags;

    public SlotOperation(int ints, int objects, int flags) {
        this.ints = ints;
        this.objects = objects;
        this.flags = flags;
    }

    /** Applies the operation to the slot table that buffer writes. */
    public abstract void reset(OperationContext context, TreeBuilder builder, SlotBuffer buffer, ChangeWriter writer, OperationBuffers buffers);
}
