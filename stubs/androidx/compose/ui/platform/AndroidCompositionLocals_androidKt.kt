// Stands in for Compose's ProvideAndroidCompositionLocals (its file class AndroidCompositionLocals_androidKt):
// the content of an Android host view composes inside it. The plain composer keeps the lifecycle local's default,
// because the served lifecycle 2.1.0 gives no view-tree owner to take the view's from; it provides no locals and
// composes the content.
package androidx.compose.ui.platform

import android.view.View
import unnamed.UiComposer

object AndroidCompositionLocals_androidKt {
    @JvmStatic
    fun ProvideAndroidCompositionLocals(owner: View, content: Function2<Any?, Any?, Any?>, composer: UiComposer, changed: Int) {
        content.invoke(composer, (changed shr 3) and 14)
    }
}
