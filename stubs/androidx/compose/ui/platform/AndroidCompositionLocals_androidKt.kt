// Stands in for Compose's ProvideAndroidCompositionLocals (its file class AndroidCompositionLocals_androidKt):
// the content of an Android host view composes inside it. The plain composer keeps no Android locals
// (configuration, context, view, lifecycle), so it provides none and composes the content.
package androidx.compose.ui.platform

import android.view.View
import unnamed.UiComposer

object AndroidCompositionLocals_androidKt {
    @JvmStatic
    fun ProvideAndroidCompositionLocals(owner: View, content: Function2<Any?, Any?, Any?>, composer: UiComposer, changed: Int) {
        content.invoke(composer, (changed shr 3) and 14)
    }
}
