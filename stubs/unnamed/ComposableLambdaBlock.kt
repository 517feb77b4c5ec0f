// Stands in for Compose's ComposableLambdaImpl as a view's content is made from it: the composable lambda under its key
// (a ComposableBlock); whether it is tracked is not kept.
package unnamed

class ComposableLambdaBlock(key: Int, lambda: Any, tracked: Boolean) : ComposableBlock(key, lambda)
