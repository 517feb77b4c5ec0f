/*
 * Continuation for CollectorOperations.collect: invokeSuspend saves the resumed value, sets the
 * sign bit of stateFlags, and calls collect again with this continuation.
 */
package unnamed;

public final class LabelledContinuation extends BaseContinuation {
    public int stateFlags;
    public Object result;
    public Session session;
    public Collector collector;

    public LabelledContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return CollectorOperations.collect(null, null, this);
    }
}
