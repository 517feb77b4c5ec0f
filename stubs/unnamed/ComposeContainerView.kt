// Stands in for Compose's ComposeView: a view that composes its content once it is in a window (at once when the content
// is set while it is), with a composer in the view's context, providing that context as the lifecycle owner; the composer
// keeps the node tree.
package unnamed

import android.content.Context
import android.widget.FrameLayout

class ComposeContainerView(context: Context) : FrameLayout(context) {
    private var content: Function2<*, *, *>? = null
    var composer: ComposerHandle? = null
        private set

    fun setContent(content: Function2<*, *, *>) {
        this.content = content
        // Compose's ComposeView keeps its composition and sets the new content into it, but this
        // drops the composer and composes afresh.
        composer = null
        if (isAttachedToWindow) compose()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (composer == null) compose()
    }

    @Suppress("UNCHECKED_CAST")
    private fun compose() {
        val body = content ?: return
        val handle = ComposerHandle(context)
        composer = handle
        handle.startProviders(arrayOf(LifecycleLocals.owner.provides(context as? androidx.lifecycle.LifecycleOwner)))
        (body as Function2<Any?, Any?, Any?>).invoke(handle, 1)
        handle.endProviders()
    }
}
