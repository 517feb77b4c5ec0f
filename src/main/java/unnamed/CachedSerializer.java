/*
 * Holds one serializer, possibly null, cast so that callers can pass any Object to it.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * A factory's answer for one class, kept even when it is null so that the factory is not asked
 * again.
 */
public final class CachedSerializer {
    public final KSerializer<Object> serializer;

    @SuppressWarnings("unchecked")
    public CachedSerializer(KSerializer<?> serializer) {
        // Unchecked, so a wrong value type fails only when the serializer is used.
        this.serializer = (KSerializer<Object>) serializer;
    }
}
