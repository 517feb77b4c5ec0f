/*
 * Bridges the coroutine library's create call to subclasses: the final create turns any library
 * continuation into this package's Continuation, then the Continuation overload runs, which by
 * default hands on to the Continuation2 overload.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A suspend block (a lambda with a receiver): each start creates a fresh copy bound to the
 * caller's continuation through create, which subclasses write with either continuation type.
 */
public abstract class SuspendLambda extends ContinuationImpl implements Continuation {
    private final int arity;

    public SuspendLambda(int arity, Continuation2 completion) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    /** The copy for one start; subclasses that take a Continuation override this one. */
    public Continuation create(Object value, Continuation completion) {
        // The default passes the same completion on as a Continuation2, so a subclass written for
        // that type still gets called.
        return (Continuation) create(value, (Continuation2) completion);
    }

    /** The copy for one start; subclasses that take a Continuation2 override this one. */
    public Continuation2 create(Object value, Continuation2 completion) {
        // Reached when a subclass overrides neither overload.
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** Started by the coroutine library: binds a fresh copy to the library's continuation. */
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Continuation bound;
        // A completion already of this package's type is used as it is; any other is wrapped in an
        // adapter that forwards the context and results to it.
        if (completion instanceof Continuation) {
            bound = (Continuation) completion;
        } else {
            @SuppressWarnings("unchecked")
            kotlin.coroutines.Continuation<Object> outer = (kotlin.coroutines.Continuation<Object>) completion;
            bound = new Continuation() {
                @Override
                public CoroutineContext getContext() {
                    return outer.getContext();
                }

                @Override
                public void resumeWith(Object result) {
                    outer.resumeWith(result);
                }
            };
        }
        // The cast through Object lets the package's continuation be returned as the library's
        // type.
        @SuppressWarnings("unchecked")
        kotlin.coroutines.Continuation<kotlin.Unit> copy = (kotlin.coroutines.Continuation<kotlin.Unit>) (Object) create(value, bound);
        return copy;
    }
}
