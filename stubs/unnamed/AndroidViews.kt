// Stands in for Compose's AndroidView(factory, modifier, update): makes the view with the factory in the context of
// the view that hosts the composition (a ComposerHandle's) and adds a node that holds it under the node being
// composed. A null modifier is the empty one; the update step is not run (the stand-in composes once).
package unnamed

import android.view.View

object AndroidViews {
    @JvmStatic
    fun androidView(factory: Function1<Any?, Any?>, modifier: UiModifier?, update: Any?, composer: UiComposer, changed: Int, defaults: Int) {
        val view = factory.invoke((composer as ComposerHandle).context) as View
        composer.leaf((modifier ?: ModifierRoot.empty).with("androidView", view))
    }
}
