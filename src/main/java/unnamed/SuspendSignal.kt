/*
 * Exposes the standard library's suspended marker as a static field that Java code can compare by
 * identity.
 */
package unnamed

/** The marker that a suspending call returns when it suspended instead of giving its value. */
object SuspendSignal {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
