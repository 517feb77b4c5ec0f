// Stands in for Compose's Modifier.pointerInput (also under the name attach): adds the pointer handler to the
// modifier.
package unnamed

object PointerInputs {
    @JvmStatic
    fun pointerInput(modifier: UiModifier, key: Any?, handler: Function2<*, *, *>): UiModifier =
        modifier.with("pointerInput", key, handler)

    @JvmStatic
    fun attach(modifier: UiModifier, key: Any?, handler: Function2<*, *, *>): UiModifier = pointerInput(modifier, key, handler)
}
