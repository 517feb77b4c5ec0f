/*
 * Continuation that re-enters DelegatingJob.runBlock with itself once resumed.
 */
package unnamed;

public final class CoroutineStateMachine extends BaseContinuation
{

    public final DelegatingJob owner;
    public Object result;
    public int label;

    public CoroutineStateMachine(DelegatingJob delegatingJob, Continuation2 continuation2)
    {
        super(continuation2);
        owner = delegatingJob;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Sets the top bit of label and keeps its lower bits, then passes this object, holding
        // result and label, back into runBlock.
        label |= 0x80000000;
        return owner.runBlock(this);
    }
}
