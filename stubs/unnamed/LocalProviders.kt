// Stands in for Compose's CompositionLocalProvider with one provided value: as LocalValueProviders.provide.
package unnamed

object LocalProviders {
    @JvmStatic
    fun provide(value: ProvidedLocalValue, content: Function2<Any?, Any?, Any?>, composer: UiComposer, changed: Int) =
        LocalValueProviders.provide(arrayOf(value), content, composer, changed)
}
