// Stands in for Compose's compiled suspend blocks under the name that its fragments use (target, completion and
// kind, as the compiler merges them): kind 2 is Material Surface's pointer input block, which handles no
// event and returns at once. No other kind is written: they return at once too.
package unnamed

/**
 * All three arguments are ignored.
 */
class SuspendBlock(target: Any?, completion: Any?, kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
