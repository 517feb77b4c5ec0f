// Stands in for Compose foundation's BoxScopeInstance (shrunk name a): the box scope (field a), its align
// modifier (a(modifier, alignment)) and the fill-the-box modifier (b()).
package androidx.compose.foundation.layout;

import unnamed.BoxAlignment;
import unnamed.ModifierRoot;
import unnamed.UiModifier;

public final class a {
    public static final Object a = new a();

    private a() {
    }

    public static UiModifier a(UiModifier modifier, BoxAlignment alignment) {
        return modifier.with("align", alignment);
    }

    public static UiModifier b() {
        return ModifierRoot.empty.with("matchParentSize");
    }
}
