package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state machine of one suspending method: invokeSuspend resumes it with the result.
 */
public abstract class BaseContinuation extends ContinuationImpl implements Continuation2 {
    public BaseContinuation(Continuation2 completion) {
        super(completion);
    }
}
