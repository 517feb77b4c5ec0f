// Stands in for Compose foundation's padding modifier (shrunk name b.c): Modifier.padding(all).
package androidx.compose.foundation.layout;

import unnamed.UiModifier;

public final class b {
    private b() {
    }

    public static UiModifier c(UiModifier modifier, float all) {
        return modifier.with("padding", all);
    }
}
