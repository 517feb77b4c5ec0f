// Stands in for Compose's ComposableLambdaImpl as a view's content is made from it: the composable lambda under its key
// (a ComposableBlock), with whether it is tracked.
package unnamed

class ComposableLambdaBlock(key: Int, lambda: Any, @JvmField val tracked: Boolean) : ComposableBlock(key, lambda)
