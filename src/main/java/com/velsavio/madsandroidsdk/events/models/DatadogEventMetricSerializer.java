/*
 * Converts a DatadogEventMetric to and from two elements: an optional tags list at index 0 and an
 * int value at index 1. The static block builds the single INSTANCE and the shared descriptor, and
 * deserialize and serialize rely on that descriptor's element order. deserialize reads elements in
 * whatever order the decoder reports them and records each one it reads in a bitmask, which it
 * hands to the DatadogEventMetric constructor. serialize always writes value but writes tags only
 * when they are non-null or the encoder asks for defaults.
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
import unnamed.IntSerializer;
import unnamed.LazyValue;
import unnamed.RequestPlugins;
import unnamed.SerializerArrays;

public final class DatadogEventMetricSerializer implements GeneratedSerializer {
    public static final GeneratedDescriptor descriptor;
    public static final DatadogEventMetricSerializer INSTANCE;

    static {
        DatadogEventMetricSerializer datadogEventMetricSerializer = new DatadogEventMetricSerializer();
        INSTANCE = datadogEventMetricSerializer;
        // The trailing 2 is the element count, so exactly two addElement calls follow, in index
        // order.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.velsavio.madsandroidsdk.events.models.DatadogEventMetric", datadogEventMetricSerializer, 2);
        // tags is added with true and value with false, which matches serialize: it may omit tags
        // but never omits value.
        generatedDescriptor.addElement("tags", true);
        generatedDescriptor.addElement("value", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the descriptor indices: slot 0 of
        // DatadogEventMetric.childSerializers wrapped by RequestPlugins.nullable, then
        // IntSerializer for value.
        return new KSerializer[]{RequestPlugins.nullable((KSerializer) DatadogEventMetric.childSerializers[0].getValue()), IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        GeneratedDescriptor desc = descriptor;
        ElementDecoder input = decoder.beginStructure(desc);
        LazyValue[] serializers = DatadogEventMetric.childSerializers;
        // Bit 1 marks tags and bit 2 marks value. Reading both gives 3; reading value alone gives
        // 2.
        int seen = 0;
        boolean reading = true;
        List list = null;
        int value = 0;
        while (reading) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                if (index != 1) {
                    // Any index other than -1, 0 or 1 goes to u.c, and the method returns null
                    // without calling endStructure.
                    u.c(index);
                    return null;
                }
                value = input.decodeIntElement(desc, 1);
                seen |= 2;
            } else {
                KSerializer serializer = (KSerializer) serializers[0].getValue();
                // list is passed as the previous value, and the result may be null because element
                // 0 is nullable.
                Object decoded = input.decodeNullableSerializableElement(desc, 0, serializer, list);
                list = (List) decoded;
                seen |= 1;
            }
        }
        input.endStructure(desc);
        // If value never appears, it stays 0 and bit 2 of seen stays clear; the constructor
        // receives both.
        return new DatadogEventMetric(seen, list, value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DatadogEventMetric datadogEventMetric = (DatadogEventMetric) value;
        // A null value fails here with NullPointerException before any output starts.
        datadogEventMetric.getClass();
        List tags = datadogEventMetric.tags;
        GeneratedDescriptor desc = descriptor;
        ElementEncoder output = encoder.beginStructure(desc);
        LazyValue[] serializers = DatadogEventMetric.childSerializers;
        boolean encodeDefault = output.shouldEncodeElementDefault(desc);
        boolean shouldEncode = true;
        // Example: with tags null and no request for defaults, element 0 is skipped entirely. If
        // either condition fails, tags is written, possibly as null.
        if (!encodeDefault && tags == null) {
            shouldEncode = false;
        }
        if (shouldEncode) {
            KSerializer serializer = (KSerializer) serializers[0].getValue();
            output.encodeNullableSerializableElement(desc, 0, serializer, tags);
        }
        // value has no skip check, so it is written on every successful call.
        output.encodeIntElement(desc, 1, datadogEventMetric.value);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializerArrays.EMPTY;
    }
}
