// Stands in for Compose's ProduceStateScope: the state that a producer sets, in the producer's scope.
package unnamed

import kotlinx.coroutines.CoroutineScope

interface ProduceStateScope : Transformer, CoroutineScope
