package unnamed

/** The marker that a suspend call returns when it suspended. */
object SuspendState {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
