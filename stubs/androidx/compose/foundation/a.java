// Stands in for Compose foundation's background modifier (shrunk name a.b): Modifier.background(color, shape), and
// its clickable modifier (a.e): Modifier.clickable(onClick), kept on the modifier for the tap to call.
package androidx.compose.foundation;

import unnamed.UiModifier;

public final class a {
    private a() {
    }

    public static UiModifier b(UiModifier modifier, long color, Object shape) {
        return modifier.with("background", color, shape);
    }

    public static UiModifier e(UiModifier modifier, Object interactionSource, kotlin.jvm.functions.Function0<?> onClick, int defaults) {
        return modifier.with("clickable", onClick);
    }
}
