package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A continuation of a suspending call, as the compiled coroutine code hands it on.
 */
public interface Continuation2 extends Continuation<Object> {
}
