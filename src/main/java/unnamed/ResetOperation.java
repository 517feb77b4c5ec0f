/*
 * Slot operation that rewinds a slot buffer so reading restarts at group 0, with no parent and an
 * empty slot range.
 */
package unnamed;

public final class ResetOperation extends SlotOperation {

    public static final ResetOperation RESET_INSTANCE = new ResetOperation(0, 0, 3);

    @Override
    public final void reset(OperationContext context, TreeBuilder builder, SlotBuffer buffer, ChangeWriter writer, OperationBuffers buffers) {
        // Resetting mid-insert is only reported through Logger3; the reset goes ahead.
        if (buffer.insertCount != 0) Logger3.report("Cannot reset when inserting");

        buffer.closeGaps();
        buffer.currentGroup = 0;
        buffer.currentGroupEnd = buffer.capacity() - buffer.gapLength;
        buffer.currentSlot = 0;
        buffer.currentSlotEnd = 0;
        buffer.parent = 0;
    }

    public ResetOperation(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }
}
