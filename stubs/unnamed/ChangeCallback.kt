// Stands in for the lambda that Compose's tracked child vector calls after each change of a layout
// node's children.
package unnamed

fun interface ChangeCallback {
    fun invoke()
}
