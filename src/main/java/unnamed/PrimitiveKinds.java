/*
 * Exposes the serialization library's BOOLEAN primitive kind singleton as a static constant.
 */
package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;

/**
 * The primitive kinds of serial descriptors.
 */
public final class PrimitiveKinds {
    public static final PrimitiveKind BOOLEAN = PrimitiveKind.BOOLEAN.INSTANCE;

    private PrimitiveKinds() {
    }
}
