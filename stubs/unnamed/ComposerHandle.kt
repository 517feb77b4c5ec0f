// Stands in for Compose's runtime Composer under the name that the web-view ad views use: the plain composer
// (UiComposer) with Compose's end, changedInt and skipping under these names, and the
// context of the view that hosts the composition (Compose's LocalContext); also the composer of the ad views'
// composables (GroupComposer), with Compose's changedFloat.
package unnamed

import android.content.Context

class ComposerHandle @JvmOverloads constructor(@JvmField val context: Context? = null) : UiComposer() {
    val skipping: Boolean get() = isSkipping()

    fun end(node: Boolean) = endGroup(node)

    /**
     * This ignores value and stores none, where Compose's changed compares it with the remembered
     * one.
     */
    fun changedInt(value: Int): Boolean = inserting

    fun changedFloat(value: Float): Boolean = inserting
}
