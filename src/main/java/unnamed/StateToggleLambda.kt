/*
 * A no-argument function object that negates state.value, then calls onToggle.
 */
package unnamed

/** The toggle of an ad's controls (kind 26): flips the boolean state, then tells the callback. */
class StateToggleLambda(@JvmField val kind: Int, @JvmField val state: Transformer, @JvmField val onToggle: () -> Any?) : () -> Unit {
    override fun invoke() {
        // state.value must hold a Boolean or the cast throws; true becomes false and the reverse.
        state.value = !(state.value as Boolean)
        // Called after the flip, so the callback sees the new value.
        onToggle()
    }
}
