// Stands in for the Compose composables and locals that the ad views' composables (AppEventsUtils) call under these
// names: Material's Text (TextComposable: a node that keeps the text, its colour and size), AndroidView
// (AndroidViewHost), BackHandler (BackHandling: a node that keeps the back callback while enabled), Crossfade
// (AdContentSwitch: composes the content for the target state, with no animation), rememberSaveable
// (SaveableRemember: kept with the remembered values, as nothing is saved here), the window info local
// (CompositionLocals.localWindowInfo, WindowInfoImpl: whether the window has focus, always false: nothing here reports window focus),
// and the types of a text style and a shape as parameters (TextStyleRef, ShapeRef).
package unnamed

object TextComposable {
    @JvmStatic
    fun text(
        text: String,
        modifier: UiModifier?,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: Any?,
        letterSpacing: Long,
        textAlign: TextAlignValue?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        onTextLayout: Any?,
        style: Any?,
        composer: UiComposer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        composer.leaf((modifier ?: ModifierRoot.empty).with("text", text, color, fontSize, textAlign))
    }
}

object AndroidViewHost {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun androidView(factory: Function1<*, *>, modifier: UiModifier?, update: Any?, composer: UiComposer, changed: Int, defaults: Int) {
        AndroidViews.androidView(factory as Function1<Any?, Any?>, modifier, update, composer, changed, defaults)
    }
}

object BackHandling {
    @JvmStatic
    fun backHandler(enabled: Boolean, onBack: Function0<*>, composer: UiComposer, changed: Int) {
        composer.leaf(ModifierRoot.empty.with("backHandler", enabled, onBack))
    }
}

object AdContentSwitch {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(targetState: Any?, modifier: UiModifier?, animationSpec: Any?, label: String?, content: Function3<*, *, *, *>, composer: UiComposer, changed: Int, defaults: Int) {
        (content as Function3<Any?, Any?, Any?, Any?>).invoke(targetState, composer, 0)
    }
}

object SaveableRemember {
    @JvmStatic
    fun remember(inputs: Array<Any>, init: Function0<*>, composer: UiComposer, changed: Int): Any? {
        // This ignores inputs, where rememberSaveable runs init again when they change, and
        // nothing is saved or restored across recreation.
        var value = composer.rememberedValue()
        if (value === ComposerEmpty.marker) {
            value = init.invoke()
            composer.updateRememberedValue(value)
        }
        return value
    }
}

class WindowInfoImpl {
    @JvmField val windowFocused: MutableObservedState = MutableObservedState(false)
}

object CompositionLocals {
    @JvmField val localWindowInfo = LocalValueHolder(WindowInfoImpl())
}

typealias SnapshotStateValue = MutableObservedState

class TextStyleRef

typealias ShapeRef = Shape
