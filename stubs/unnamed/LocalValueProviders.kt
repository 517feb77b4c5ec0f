// Stands in for Compose's CompositionLocalProvider: the content composes with the given values provided, and the
// locals read their defaults again after it.
package unnamed

object LocalValueProviders {
    @JvmStatic
    fun provide(values: Array<ProvidedLocalValue>, content: Function2<Any?, Any?, Any?>, composer: UiComposer, changed: Int) {
        composer.startProviders(values)
        content.invoke(composer, (changed shr 3) and 14)
        composer.endProviders()
    }
}
