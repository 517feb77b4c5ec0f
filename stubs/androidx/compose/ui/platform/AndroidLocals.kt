// Stands in for Compose's ProvideAndroidCompositionLocals under the app build's short name a.
package androidx.compose.ui.platform

import android.view.View
import unnamed.UiComposer

fun a(owner: View, content: Function2<Any?, Any?, Any?>, composer: UiComposer, changed: Int) =
    AndroidCompositionLocals_androidKt.ProvideAndroidCompositionLocals(owner, content, composer, changed)
