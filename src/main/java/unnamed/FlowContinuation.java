package unnamed;

import kotlin.coroutines.Continuation;

/** The continuation that a flow collection resumes when it ends. */
public interface FlowContinuation extends Continuation<Object> {
}
