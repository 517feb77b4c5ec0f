/*
 * Kotlin serialization for Boolean values, sharing one INSTANCE and one primitive descriptor named
 * "kotlin.Boolean": deserialize returns the decoder's decodeBoolean result boxed, and serialize
 * unboxes the value and hands it to encodeBoolean.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BooleanSerializer implements KSerializer {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Boolean", PrimitiveKinds.BOOLEAN);

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decodeBoolean();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A non-Boolean value fails here with ClassCastException; null passes the cast but fails
        // when unboxed on the next line.
        Boolean obj = (Boolean) value;
        encoder.encodeBoolean(obj.booleanValue());
    }
}
