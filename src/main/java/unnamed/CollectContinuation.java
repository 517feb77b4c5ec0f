/*
 * Continuation for CollectingFlow.collect: invokeSuspend stores the resumed value in result, sets
 * the top bit of stateFlags and re-enters collect with a null first argument and this
 * continuation.
 */
package unnamed;

public final class CollectContinuation extends BaseContinuation {
    public final CollectingFlow owner;
    public boolean finished;
    public CollectingFlow cursor;
    public SuspendOwner lastRecord;
    public int stateFlags;


    public CollectContinuation(CollectingFlow owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }

    public Object result;
}
