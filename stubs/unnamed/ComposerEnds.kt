// Stands in for the group ends that Compose's inline layouts write after their content: each flag closes one
// group, innermost first; a true flag is the layout's node group, which closes its node too.
package unnamed

object ComposerEnds {
    @JvmStatic
    fun endGroups(composer: UiComposer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        composer.endGroup(first)
        composer.endGroup(second)
        composer.endGroup(third)
        composer.endGroup(fourth)
    }
}
