/*
 * Adapts a two-argument composable call, taking a composer and an Int, to one of three content
 * functions chosen by mode: mode 0 is Android composition locals, mode 1 is sheet content and any
 * other mode is text-field content.
 */
package unnamed

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlin.jvm.internal.Lambda

class ContentLambda2(
    @JvmField val target: Any?,
    content: ContentFunction,
    extra: Int,
    @JvmField val mode: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    @JvmField
    val content: ContentFunction

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 is unboxed but its value is not used, and each branch passes its own fixed final
        // argument instead.
        val composer = p1 as ComposeContext
        (p2 as Number).toInt()
        when (mode) {
            0 -> AndroidCompositionLocals_androidKt.ProvideAndroidCompositionLocals(target as GestureView, content as Function2<Any?, Any?, Any?>, composer, IntSizePacking.spreadBits(9))
            1 -> SheetComponents.SheetContent(target as SheetState, content as Function1<Any?, Any?>, composer, IntSizePacking.spreadBits(7))
            else -> TextFieldComponents.TextFieldContent(target as TextFieldState, content as Function2<Any?, Any?, Any?>, composer, 49)
        }
        return Unit
    }

    init {
        // content is assigned here, after the primary constructor, because the field is declared
        // without an initializer.
        this.content = content
    }
}
