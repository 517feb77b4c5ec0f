/*
 * Converts a DatadogEventModel to and from three required elements: instances at index 0, type at
 * index 1 and name at index 2. The static block creates the single INSTANCE and a descriptor whose
 * element order fixes those indices. deserialize loops until the decoder returns -1 and casts the
 * decoded instances to List and type to Analytics. serialize writes all three elements in index
 * order with no skip checks.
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
import unnamed.StringSerializer;

public final class DatadogEventModelSerializer implements GeneratedSerializer {
    public static final GeneratedDescriptor descriptor;
    public static final DatadogEventModelSerializer INSTANCE;

    static {
        DatadogEventModelSerializer datadogEventModelSerializer = new DatadogEventModelSerializer();
        INSTANCE = datadogEventModelSerializer;
        // The count of 3 must equal the number of addElement calls below. Each element is added
        // with false, unlike the optional tags element in the metric serializer.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.velsavio.madsandroidsdk.events.models.DatadogEventModel", datadogEventModelSerializer, 3);
        generatedDescriptor.addElement("instances", false);
        generatedDescriptor.addElement("type", false);
        generatedDescriptor.addElement("name", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        LazyValue[] serializers = DatadogEventModel.childSerializers;
        // Slots 0 and 1 come from DatadogEventModel.childSerializers, which are resolved through
        // getValue on each call, while name uses StringSerializer directly.
        return new KSerializer[]{(KSerializer) serializers[0].getValue(), (KSerializer) serializers[1].getValue(), StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        GeneratedDescriptor desc = descriptor;
        ElementDecoder input = decoder.beginStructure(desc);
        LazyValue[] serializers = DatadogEventModel.childSerializers;
        boolean reading = true;
        // Bits 1, 2 and 4 mark instances, type and name. All three read gives 7; a stream holding
        // only name gives 4.
        int seen = 0;
        Object type = null;
        Object instances = null;
        String name = null;
        while (reading) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The earlier instances value is passed back in as the previous value, so a
                // repeated index 0 replaces the local and sets the same bit again.
                instances = input.decodeSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), instances);
                seen |= 1;
            } else if (index == 1) {
                type = input.decodeSerializableElement(desc, 1, (KSerializer) serializers[1].getValue(), type);
                seen |= 2;
            } else if (index != 2) {
                // Any index outside 0 to 2 (other than -1) goes to u.c, and null is returned
                // before endStructure.
                u.c(index);
                return null;
            } else {
                name = input.decodeStringElement(desc, 2);
                seen |= 4;
            }
        }
        input.endStructure(desc);
        // Unread elements arrive here as null, and the seen mask reports which elements were
        // actually present.
        return new DatadogEventModel(seen, (List) instances, (Analytics) type, name);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DatadogEventModel datadogEventModel = (DatadogEventModel) value;
        // A null value fails here with NullPointerException before any output starts.
        datadogEventModel.getClass();
        GeneratedDescriptor desc = descriptor;
        ElementEncoder output = encoder.beginStructure(desc);
        LazyValue[] serializers = DatadogEventModel.childSerializers;
        // The elements are written in descriptor order 0, 1, 2, with the same lazy serializers
        // that deserialize uses for the first two.
        output.encodeSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), datadogEventModel.instances);
        output.encodeSerializableElement(desc, 1, (KSerializer) serializers[1].getValue(), datadogEventModel.type);
        output.encodeStringElement(desc, 2, datadogEventModel.name);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializerArrays.EMPTY;
    }
}
