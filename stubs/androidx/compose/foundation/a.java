// Stands in for Compose foundation's background modifier (shrunk name a.b): Modifier.background(color, shape).
package androidx.compose.foundation;

import unnamed.UiModifier;

public final class a {
    private a() {
    }

    public static UiModifier b(UiModifier modifier, long color, Object shape) {
        return modifier.with("background", color, shape);
    }
}
