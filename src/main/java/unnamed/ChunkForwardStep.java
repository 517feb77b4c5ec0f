/*
 * Runs a nested step sequence taken from argument 0 and hands it the same subscriber and change
 * writer. The state is wrapped with an offset only when argument 1 carries a positive value. The
 * payload buffers are wrapped in a delegate only when they are present.
 */
package unnamed;

public final class ChunkForwardStep extends SlotOperation {
    public static final ChunkForwardStep INSTANCE = new ChunkForwardStep(0, 2, 1);

    @Override
    public final void reset(OperationContext arguments, TreeBuilder state, SlotBuffer subscriber,
                              ChangeWriter cancellationSignal, OperationBuffers payload) {
        // Argument 1 optionally carries an offset; only a positive one wraps the state.
        IntBox markerArg = (IntBox) arguments.argumentAt(1);
        // A missing argument counts as offset 0. A zero or negative value also leaves the state
        // unwrapped.
        int offset = (markerArg != null) ? markerArg.value : 0;
        TreeBuilder wrappedState = (offset > 0) ? new OffsetStepState(state, offset) : state;
        // Without payload buffers, executeAll receives null here rather than a wrapper.
        MultiRoleDelegate downstream = (payload != null) ? new MultiRoleDelegate(payload, false, subscriber, 17) : null;
        ((StepSequence) arguments.argumentAt(0)).executeAll(wrappedState, subscriber, cancellationSignal, downstream);
    }

    public ChunkForwardStep(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }
}
