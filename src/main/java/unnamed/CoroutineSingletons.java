package unnamed;

/**
 * The marker that a suspend block's invokeSuspend returns while it waits (the coroutine library's
 * own marker under this name).
 */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
