/*
 * Supplies the descriptor of one JSON element kind, chosen by its kind code. The descriptor is
 * looked up only when invoke is called, not when the supplier is made.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Gives the descriptor of one kind of JSON element, by kind: 14 primitive, 15 null, 16 literal, 17
 * object, 18 array.
 */
public final class DescriptorSupplier implements Function0<SerialDescriptor> {
    public final int kind;

    public DescriptorSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public SerialDescriptor invoke() {
        // Any kind other than 14 to 17 falls through to the array descriptor, 18 included. For
        // example, kind 17 gives JsonObject's descriptor and kind 99 gives JsonArray's.
        switch (kind) {
            case 14:
                return JsonPrimitive.Companion.serializer().getDescriptor();
            case 15:
                return JsonNull.INSTANCE.serializer().getDescriptor();
            case 16:
                // The literal serializer is private to the JSON library: its descriptor is the
                // JSON element descriptor's third element.
                return JsonElement.Companion.serializer().getDescriptor().getElementDescriptor(2);
            case 17:
                return JsonObject.Companion.serializer().getDescriptor();
            default:
                return JsonArray.Companion.serializer().getDescriptor();
        }
    }
}
