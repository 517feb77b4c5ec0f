/*
 * Resumes a suspended call: it saves the result, sets the sign bit of label, and calls the helper
 * again with this continuation.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendHelper.invoke(null, null, null, this);
    }

    public SuspendContinuation(final Continuation2 continuation2) {
        super(continuation2);
    }
}
