// Stands in for the block that Compose's recomposer runner runs in its own scope with the frame
// clock (the recompose-and-apply loop).
package unnamed

import kotlinx.coroutines.CoroutineScope

interface ComposeContent {
    suspend fun run(scope: CoroutineScope, context: CompositionContext)
}
