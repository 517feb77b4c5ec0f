package unnamed

/** A continuation of a suspending call, as compiled suspend blocks create and hand it on. */
typealias CoroutineContinuation = kotlin.coroutines.Continuation<Any?>
