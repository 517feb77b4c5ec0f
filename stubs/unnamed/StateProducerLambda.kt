// Stands in for the effect block of Compose's produceState (kind 2): it runs the producer with a
// scope whose value is the produced state's value and whose context is the effect's.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class StateProducerLambda(
    @JvmField val producer: Function2<*, *, *>,
    @JvmField val state: Transformer,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 2) throw IllegalStateException("no block for kind $kind")
        @Suppress("UNCHECKED_CAST")
        (producer as suspend (ProduceStateScope) -> Unit).invoke(ProducedStateScope(state, scope.coroutineContext))
    }
}

/** The receiver of a produceState producer: the state's value to set, in the effect's context. */
class ProducedStateScope(private val state: Transformer, override val coroutineContext: CoroutineContext) : ProduceStateScope {
    override var value: Any?
        get() = state.value
        set(value) {
            state.value = value
        }
}
