// Stands in for Compose's composableLambda: wraps a composable lambda object under its key.
package unnamed

object ComposableLambdas {
    /**
     * This makes a new block on every call and writes nothing to the composer, where Compose
     * remembers one instance under key and updates its lambda.
     */
    @JvmStatic
    fun rememberLambda(composer: UiComposer, key: Int, lambda: Any): ComposableBlock = ComposableBlock(key, lambda)

    @JvmStatic
    fun composableLambda(composer: UiComposer, key: Int, lambda: Any): ComposableBlock = rememberLambda(composer, key, lambda)
}
