// Stands in for Compose's Modifier.pointerInput: adds the pointer handler to the modifier.
package unnamed

object PointerInputs {
    @JvmStatic
    fun pointerInput(modifier: UiModifier, key: Any?, handler: Function2<*, *, *>): UiModifier =
        modifier.with("pointerInput", key, handler)
}
