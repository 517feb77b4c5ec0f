// Stands in for Compose's runtime helpers that composable wrappers call: renderContent composes a
// composable content lambda with the composer and the changed flags that the caller passes.
package unnamed

object ComposeHelpers {
    @JvmStatic
    fun renderContent(content: Function2<Any?, Any?, Any?>, composer: UiComposer, changed: Int) {
        content.invoke(composer, changed)
    }
}
