/*
 * Saved state of a suspending call: the L$ fields hold values across suspension. invokeSuspend
 * stores the resume result, sets the sign bit of label and re-enters SuspendCalls.execute, passing
 * only this object as state.
 */
package unnamed;

public final class SuspendStateMachine extends BaseContinuation {
    public TaskScope L$0;
    public TaskConfig L$1;
    public TaskContext L$2;
    public TaskValue L$3;
    public TaskValue L$4;
    public TaskOutput L$5;
    public String L$6;
    public TaskValue L$7;
    public Object result;
    public int label;

    public SuspendStateMachine(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.execute(null, null, null, null, this);
    }
}
