/*
 * A step that hands its first argument straight to the subscriber and ignores the state, change
 * writer and payload buffers. INSTANCE is built with zero int slots and one object slot.
 */
package unnamed;

public final class PassThroughStep extends SlotOperation {
    public static final PassThroughStep INSTANCE = new PassThroughStep(0, 1, 1);

    @Override
    public final void reset(OperationContext args, TreeBuilder state, SlotBuffer subscriber,
                              ChangeWriter scope,
                              OperationBuffers transform) {
        subscriber.accept(args.argumentAt(0));
    }

    public PassThroughStep(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }
}
