/*
 * Decodes a single JSON primitive as if it were a one-element tree: the constructor pushes the tag
 * "primitive", elementForTag hands back the stored value for that tag, and decodeElementIndex
 * always reports index 0.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;

public final class JsonPrimitiveDecoder extends JsonTreeDecoderBase {
    public final kotlinx.serialization.json.b primitiveValue;

    public JsonPrimitiveDecoder(Json json, kotlinx.serialization.json.b value, String str) {
        super(json, str);
        json.getClass();
        value.getClass();
        this.primitiveValue = value;
        this.tags.add("primitive");
    }

    @Override
    public final kotlinx.serialization.json.b elementForTag(String str) {
        str.getClass();
        // Strings are compared by identity, which matches the interned "primitive" literal pushed
        // in the constructor; any other tag fails.
        if (str == "primitive") {
            return this.primitiveValue;
        }
        Assertions2.fail("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public final kotlinx.serialization.json.b rootElement() {
        return this.primitiveValue;
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return 0;
    }
}
