// Stands in for Compose's SkippableUpdater: the composer a node's modifier content is applied with.
package unnamed

class UpdaterScope(@JvmField val composer: UiComposer)
