// Stands in for Compose's Modifier.semantics under the name that the native ad controls use: the modifier with a
// semantics element that keeps the properties block.
package unnamed

object ModifierSemantics {
    @JvmStatic
    fun semantics(modifier: Modifier, properties: Function1<*, *>): Modifier =
        SemanticsModifiers.withSemantics(modifier as UiModifier, properties)
}
