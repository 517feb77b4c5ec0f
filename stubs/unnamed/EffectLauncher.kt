// Stands in for Compose's launched effect: the task runs in a scope of the composition's effect
// context. As the plain composer composes each group once, at once, the task starts when the
// launcher is made.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class EffectLauncher(parentContext: CoroutineContext, task: Function2<*, *, *>) {
    init {
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(parentContext).launch(block = task as suspend CoroutineScope.() -> Unit)
    }
}
