/*
 * Continuation frame for SuspendingTask.execute. On resume it stores the result, sets the sign bit
 * of label to mark the resumption, and re-enters execute with itself; the saved fields carry state
 * between suspensions.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
	public Object result;
	public final SuspendingTask owner;
	public SuspendingTask savedTask;
	public int label;
	public int savedIndex;

	public SuspendContinuation2(SuspendingTask owner, final ContinuationBase continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return owner.execute(this);
	}
}
