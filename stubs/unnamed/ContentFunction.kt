// Stands in for the content that Compose's content lambdas hold: a function of any arity (a composable lambda,
// or a plain callback), cast to its arity where it is called.
package unnamed

typealias ContentFunction = kotlin.Function<*>
