/*
 * Converts a DatadogTag to and from two required elements, tagName and tagVal, taken from the
 * fields name and value. tagName is handled by slot 0 of DatadogTag.childSerializers, and
 * deserialize casts the result to DatadogEventTag. tagVal is a plain string. deserialize reads in
 * any order until -1 and passes a bitmask of the elements read to the constructor. serialize
 * writes tagName and then tagVal.
 */
package com.velsavio.madsandroidsdk.events.models;

import com.facebook.u;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ElementDecoder;
import unnamed.ElementEncoder;
import unnamed.GeneratedDescriptor;
import unnamed.GeneratedSerializer;
import unnamed.LazyValue;
import unnamed.SerializerArrays;
import unnamed.StringSerializer;

public final class DatadogTagSerializer implements GeneratedSerializer {
    public static final GeneratedDescriptor descriptor;
    public static final DatadogTagSerializer INSTANCE;

    static {
        DatadogTagSerializer datadogTagSerializer = new DatadogTagSerializer();
        INSTANCE = datadogTagSerializer;
        // The field name is written under the key "tagName" and value under "tagVal". The count of
        // 2 matches the two addElement calls, both added with false.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.velsavio.madsandroidsdk.events.models.DatadogTag", datadogTagSerializer, 2);
        generatedDescriptor.addElement("tagName", false);
        generatedDescriptor.addElement("tagVal", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 0 is resolved lazily through getValue, and tagVal uses StringSerializer directly.
        return new KSerializer[]{(KSerializer) DatadogTag.childSerializers[0].getValue(), StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        GeneratedDescriptor desc = descriptor;
        ElementDecoder input = decoder.beginStructure(desc);
        LazyValue[] serializers = DatadogTag.childSerializers;
        boolean reading = true;
        // Bit 1 marks tagName and bit 2 marks tagVal. Both read gives 3.
        int seen = 0;
        Object name = null;
        String value = null;
        while (reading) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The earlier name is passed as the previous value, so a repeated index 0 replaces
                // it.
                name = input.decodeSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), name);
                seen |= 1;
            } else if (index != 1) {
                // Any index other than -1, 0 or 1 goes to u.c, and null is returned without
                // endStructure.
                u.c(index);
                return null;
            } else {
                value = input.decodeStringElement(desc, 1);
                seen |= 2;
            }
        }
        input.endStructure(desc);
        // If tagName never appeared, null is passed as the DatadogEventTag, and bit 1 of seen
        // stays clear.
        return new DatadogTag(seen, (DatadogEventTag) name, value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DatadogTag datadogTag = (DatadogTag) value;
        // A null value fails here with NullPointerException before any output starts.
        datadogTag.getClass();
        GeneratedDescriptor desc = descriptor;
        ElementEncoder output = encoder.beginStructure(desc);
        // The slot-0 serializer here is the same one deserialize uses, so the enum is written in
        // the form it is read back.
        output.encodeSerializableElement(desc, 0, (KSerializer) DatadogTag.childSerializers[0].getValue(), datadogTag.name);
        output.encodeStringElement(desc, 1, datadogTag.value);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializerArrays.EMPTY;
    }
}
