// Stands in for the Compose text field's decoration content: the inner content composes inside it (the plain
// composer draws no field around it).
package unnamed

object TextFieldComponents {
    @JvmStatic
    fun TextFieldContent(state: TextFieldState, content: Function2<Any?, Any?, Any?>, composer: UiComposer, changed: Int) {
        content.invoke(composer, (changed shr 3) and 14)
    }
}
