/*
 * A suspend function value over CoroutineScope whose body is empty, so a launched instance
 * completes at once and invoke reads none of the four stored fields.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The effect that a full-screen ad screen launches on each change of its window's focus (kind 7),
 * with the focus and the activity. Nothing describes what it does with them, so it does nothing.
 */
class ActivityEffectLambda(
    @JvmField val focused: Boolean,
    @JvmField val activity: Activity?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
