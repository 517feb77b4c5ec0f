// Stands in for Compose's LaunchedEffect, DisposableEffect and rememberCoroutineScope: effects run in the composer's
// coroutine scope; a disposable effect runs once, and its result is kept with the composer's remembered values.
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
    fun launchedEffect(composer: UiComposer, key: Any?, block: Function2<*, *, *>): Job = launched(composer, key, block)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun disposableEffect(key: Any?, effect: Function1<*, *>, composer: UiComposer) {
        val result = (effect as Function1<Any?, Any?>).invoke(DisposableEffectScope)
        composer.updateRememberedValue(result)
    }

    /** The receiver of a disposable effect's block (Compose's DisposableEffectScope). */
    object DisposableEffectScope

    @JvmStatic
    fun createScope(context: CoroutineContext, composer: UiComposer): CoroutineScope =
        CoroutineScope(composer.effectContext + context)
}
