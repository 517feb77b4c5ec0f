// Stands in for Compose's LaunchedEffect and rememberCoroutineScope: effects run in the composer's coroutine scope.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object Effects {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launched(composer: UiComposer, key: Any?, block: Function2<*, *, *>): Job =
        composer.effectScope.launch(block = block as suspend CoroutineScope.() -> Unit)

    @JvmStatic
    fun createScope(context: CoroutineContext, composer: UiComposer): CoroutineScope =
        CoroutineScope(composer.effectContext + context)
}
