/*
 * Stateless encoder, shared through INSTANCE, that writes a StorageMetricsHolder's storageMetrics
 * under a single field descriptor named storageMetrics.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ValueEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

    public static final FieldInfo storageMetricsDescriptor;

    static {
        // The descriptor's property map pairs ProtoTag with a tag value of 1.
        HashMap map = BarcodeFormats.hashMapOf(ProtoTag.class, new ProtoTagValue(1));
        storageMetricsDescriptor = new FieldInfo("storageMetrics", BarcodeFormats.toUnmodifiable(map));
    }

    /**
     * Both arguments are cast without checks, so other types throw ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((EncoderContext) obj2).add(storageMetricsDescriptor, ((StorageMetricsHolder) obj).storageMetrics);
    }
}
