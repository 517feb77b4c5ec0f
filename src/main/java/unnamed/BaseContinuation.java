/*
 * Adapts a caller's continuation into a frame of the coroutine machinery so that suspending code
 * can chain to it. of reuses an existing frame as it is. Otherwise it gives the caller the
 * Continuation2 shape if it lacks it, then puts a pass-through frame on top.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state machine of one suspending method: invokeSuspend resumes it with the result.
 */
public abstract class BaseContinuation extends ContinuationImpl implements Continuation2 {
    public BaseContinuation(Continuation2 completion) {
        super(completion);
    }

    /**
     * The caller's continuation as a frame that suspending methods can chain to: itself when it
     * is one, else a frame that hands each result on to it unchanged.
     */
    public static BaseContinuation of(kotlin.coroutines.Continuation<?> completion) {
        if (completion instanceof BaseContinuation) {
            return (BaseContinuation) completion;
        }
        @SuppressWarnings("unchecked")
        kotlin.coroutines.Continuation<Object> caller = (kotlin.coroutines.Continuation<Object>) completion;
        // A caller that is not a Continuation2 is wrapped so that its context and results go
        // straight to it.
        Continuation2 outer = completion instanceof Continuation2 ? (Continuation2) completion : new Continuation2() {
            @Override
            public CoroutineContext getContext() {
                return caller.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                caller.resumeWith(result);
            }
        };
        return new BaseContinuation(outer) {
            @Override
            protected Object invokeSuspend(Object result) {
                // A failed result is rethrown here, so the failure passes up to the completion. A
                // success is handed on as it is.
                kotlin.ResultKt.throwOnFailure(result);
                return result;
            }
        };
    }
}
