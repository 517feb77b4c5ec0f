/*
 * Continuation for EmitTarget.emit: invokeSuspend stores the resumed value, sets the top bit of
 * stateFlags and re-enters emit with a null value and this continuation.
 */
package unnamed;

public final class EmitContinuation extends BaseContinuation {
    public final EmitTarget collector;
    public Object result;
    public int stateFlags;

    public EmitContinuation(EmitTarget collector, Continuation2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
