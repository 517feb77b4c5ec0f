// Stands in for Compose foundation's size modifiers (shrunk name c): fillMaxSize (field b) and Modifier.size(width, height) (f).
package androidx.compose.foundation.layout;

import unnamed.ModifierRoot;
import unnamed.UiModifier;

public final class c {
    public static final UiModifier b = ModifierRoot.empty.with("fillMaxSize", 1.0f);

    private c() {
    }

    public static UiModifier f(UiModifier modifier, float width, float height) {
        return modifier.with("size", width, height);
    }
}
