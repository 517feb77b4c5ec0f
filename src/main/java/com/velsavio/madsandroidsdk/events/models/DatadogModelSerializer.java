/*
 * Converts a DatadogModel to and from two required elements: global at index 0 and events at index
 * 1. global is handled by DatadogHeaderSerializer.INSTANCE, and events by the lazy serializer in
 * slot 1 of DatadogModel.childSerializers. deserialize loops until the decoder returns -1 and
 * marks each element read in a bitmask for the constructor. serialize writes both elements in
 * index order.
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
import unnamed.LazyValue;
import unnamed.SerializerArrays;

public final class DatadogModelSerializer implements GeneratedSerializer {
    public static final GeneratedDescriptor descriptor;
    public static final DatadogModelSerializer INSTANCE;

    static {
        DatadogModelSerializer datadogModelSerializer = new DatadogModelSerializer();
        INSTANCE = datadogModelSerializer;
        // The count of 2 must match the two addElement calls, both added with false.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.velsavio.madsandroidsdk.events.models.DatadogModel", datadogModelSerializer, 2);
        generatedDescriptor.addElement("global", false);
        generatedDescriptor.addElement("events", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The header serializer is referenced directly, so only the events serializer is resolved
        // through getValue.
        return new KSerializer[]{DatadogHeaderSerializer.INSTANCE, (KSerializer) DatadogModel.childSerializers[1].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        GeneratedDescriptor desc = descriptor;
        ElementDecoder input = decoder.beginStructure(desc);
        LazyValue[] serializers = DatadogModel.childSerializers;
        boolean reading = true;
        // Bit 1 marks global and bit 2 marks events. Both read gives 3; events alone gives 2.
        int seen = 0;
        Object global = null;
        Object events = null;
        while (reading) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The earlier global is passed as the previous value, so a repeated index 0
                // replaces it.
                global = input.decodeSerializableElement(desc, 0, DatadogHeaderSerializer.INSTANCE, global);
                seen |= 1;
            } else if (index == 1) {
                events = input.decodeSerializableElement(desc, 1, (KSerializer) serializers[1].getValue(), events);
                seen |= 2;
            } else {
                // Any index other than -1, 0 or 1 goes to u.c, and null is returned before
                // endStructure.
                u.c(index);
                return null;
            }
        }
        input.endStructure(desc);
        // An element that never appeared stays null, and its bit in seen stays clear.
        return new DatadogModel(seen, (DatadogHeader) global, (List) events);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DatadogModel datadogModel = (DatadogModel) value;
        // A null value fails here with NullPointerException before any output starts.
        datadogModel.getClass();
        GeneratedDescriptor desc = descriptor;
        ElementEncoder output = encoder.beginStructure(desc);
        output.encodeSerializableElement(desc, 0, DatadogHeaderSerializer.INSTANCE, datadogModel.global);
        // events uses the same slot-1 serializer as deserialize, so both directions agree on the
        // list format.
        output.encodeSerializableElement(desc, 1, (KSerializer) DatadogModel.childSerializers[1].getValue(), datadogModel.events);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializerArrays.EMPTY;
    }
}
