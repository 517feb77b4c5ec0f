// Stands in for Compose foundation's size modifiers (shrunk name c): fillMaxSize (field b), Modifier.size(size) (e),
// Modifier.size(width, height) (f) and wrapContentSize (g).
package androidx.compose.foundation.layout;

import unnamed.ModifierRoot;
import unnamed.UiModifier;

public final class c {
    public static final UiModifier b = ModifierRoot.empty.with("fillMaxSize", 1.0f);

    private c() {
    }

    public static UiModifier e(UiModifier modifier, float size) {
        return modifier.with("size", size, size);
    }

    public static UiModifier g(UiModifier modifier) {
        return modifier.with("wrapContentSize");
    }

    public static UiModifier f(UiModifier modifier, int width, int height) {
        return f(modifier, (float) width, (float) height);
    }

    public static UiModifier f(UiModifier modifier, float width, float height) {
        return modifier.with("size", width, height);
    }
}
