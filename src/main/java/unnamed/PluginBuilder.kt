/*
 * Collects hook and handler pairs in an ArrayList. on only appends, so duplicates stay and the
 * list keeps the order of the calls.
 */
package unnamed

/**
 * What a client plugin's body is given: the plugin's configuration and the handlers it registers,
 * each under its hook, in the order registered.
 */
class PluginBuilder<C>(@JvmField val pluginConfig: C) {
    @JvmField
    val handlers: MutableList<Pair<Any, Any>> = ArrayList()

    fun on(hook: Any, handler: Any) {
        handlers.add(hook to handler)
    }
}
