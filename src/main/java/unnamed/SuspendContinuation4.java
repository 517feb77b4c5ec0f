/*
 * Continuation that owner.collect passes to the suspending call. When that call resumes,
 * invokeSuspend stores the result and calls owner.collect again with this object, not with a fresh
 * one.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationBase {
    public final SuspendingSource owner;
    /**
     * sharedState, result1 to result3 and slot are neither read nor written in this class.
     */
    public CoroutineState sharedState;
    public Object result1;
    public Object result2;
    public Object result3;
    public StateSlot slot;
    public Object suspendResult;
    public int suspendFlags;

    public SuspendContinuation4(SuspendingSource owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        // Sets the resume flag and re-enters the owner's suspending call.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
