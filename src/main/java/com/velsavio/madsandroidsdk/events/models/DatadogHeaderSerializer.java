/*
 * Converts a DatadogHeader to and from five required elements: environment, extraTags, platform,
 * appVersion and appId, at indices 0 through 4. The static block creates the single INSTANCE and
 * fixes the element order in the descriptor. deserialize accepts the elements in any order the
 * decoder reports and tracks each one read in a five-bit mask. It then passes the mask and values
 * to the DatadogHeader constructor. serialize writes every element in index order with no
 * skipping.
 */
package com.velsavio.madsandroidsdk.events.models;

import com.facebook.u;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ElementDecoder;
import unnamed.ElementEncoder;
import unnamed.GeneratedDescriptor;
import unnamed.GeneratedSerializer;
import unnamed.SerializerArrays;
import unnamed.StringSerializer;

public final class DatadogHeaderSerializer implements GeneratedSerializer {
    public static final GeneratedDescriptor descriptor;
    public static final DatadogHeaderSerializer INSTANCE;

    static {
        DatadogHeaderSerializer datadogHeaderSerializer = new DatadogHeaderSerializer();
        INSTANCE = datadogHeaderSerializer;
        // The count of 5 must match the five addElement calls, each added with false.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.velsavio.madsandroidsdk.events.models.DatadogHeader", datadogHeaderSerializer, 5);
        generatedDescriptor.addElement("environment", false);
        generatedDescriptor.addElement("extraTags", false);
        generatedDescriptor.addElement("platform", false);
        generatedDescriptor.addElement("appVersion", false);
        generatedDescriptor.addElement("appId", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Four of the elements are plain strings. Only extraTags at index 1 uses a serializer from
        // DatadogHeader.childSerializers, taken from slot 1 to line up with the descriptor index.
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) DatadogHeader.childSerializers[1].getValue(), StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        GeneratedDescriptor desc = descriptor;
        ElementDecoder input = decoder.beginStructure(desc);
        boolean reading = true;
        // Bits 1, 2, 4, 8 and 16 mark indices 0 to 4. All five read gives 31; missing only appId
        // gives 15.
        int seen = 0;
        String environment = null;
        List list = null;
        String appId = null;
        String appVersion = null;
        String platform = null;
        while (reading) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                environment = input.decodeStringElement(desc, 0);
                seen |= 1;
            } else if (index == 1) {
                // The current list is passed as the previous value, so a repeated index 1 replaces
                // it and sets bit 2 again.
                list = (List) input.decodeSerializableElement(desc, 1, (KSerializer) DatadogHeader.childSerializers[1].getValue(), list);
                seen |= 2;
            } else if (index == 2) {
                platform = input.decodeStringElement(desc, 2);
                seen |= 4;
            } else if (index == 3) {
                appVersion = input.decodeStringElement(desc, 3);
                seen |= 8;
            } else if (index != 4) {
                // Any index above 4 or below -1 goes to u.c, and null is returned without
                // endStructure.
                u.c(index);
                return null;
            } else {
                appId = input.decodeStringElement(desc, 4);
                seen |= 16;
            }
        }
        input.endStructure(desc);
        // The arguments follow descriptor order (environment, list, platform, appVersion, appId),
        // not the order the locals are declared in. Swapping the string arguments would silently
        // mix up fields.
        return new DatadogHeader(seen, environment, list, platform, appVersion, appId);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DatadogHeader datadogHeader = (DatadogHeader) value;
        // A null value fails here with NullPointerException before any output starts.
        datadogHeader.getClass();
        GeneratedDescriptor desc = descriptor;
        ElementEncoder output = encoder.beginStructure(desc);
        // Writes follow indices 0 to 4 in turn. A reader that relies on position would break if
        // this sequence or the descriptor changed alone.
        output.encodeStringElement(desc, 0, datadogHeader.environment);
        output.encodeSerializableElement(desc, 1, (KSerializer) DatadogHeader.childSerializers[1].getValue(), datadogHeader.extraTags);
        output.encodeStringElement(desc, 2, datadogHeader.platform);
        output.encodeStringElement(desc, 3, datadogHeader.appVersion);
        output.encodeStringElement(desc, 4, datadogHeader.appId);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializerArrays.EMPTY;
    }
}
