// Stands in for Compose's SkippableUpdater: the composer a node's modifier content is applied with; and Updater.set.
package unnamed

class UpdaterScope(@JvmField val composer: UiComposer) {
    companion object {
        /** Updater.set: the setter applied to the current node when the value changed. */
        @JvmStatic
        fun set(composer: UiComposer, value: Any?, setter: (UiNodeSetters.Node, Any?) -> Unit) = Updaters.update(composer, value, setter)
    }
}
