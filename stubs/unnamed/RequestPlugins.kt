// Stands in for Compose's composableLambda under the name that the native ad controls use: the same wrapping
// as ComposableLambdas.rememberLambda.
package unnamed

object RequestPlugins {
    @JvmStatic
    fun rememberLambda(composer: UiComposer, key: Int, lambda: Any): ComposableBlock =
        ComposableLambdas.rememberLambda(composer, key, lambda)
}
