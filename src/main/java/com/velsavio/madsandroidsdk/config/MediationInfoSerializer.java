/*
 * Serializer for MediationInfo: required strings name and key at indices 0 and 1, plus an optional
 * nullable app id at index 2. deserialize notes which elements appeared in a bit mask and passes
 * it with the values to the MediationInfo constructor. serialize always writes name and key, and
 * writes the app id only when it is set or when the encoder asks for default values.
 */
package com.velsavio.madsandroidsdk.config;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ClassDescriptor;
import unnamed.ClassSerializer;
import unnamed.SerializerConstants;
import unnamed.SerializerUtils;
import unnamed.StringValueSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;

public final class MediationInfoSerializer implements ClassSerializer {

    public static final MediationInfoSerializer INSTANCE;

    public static final ClassDescriptor descriptor;

    static {

        MediationInfoSerializer mediationInfoSerializer = new MediationInfoSerializer();

        INSTANCE = mediationInfoSerializer;

        ClassDescriptor desc = new ClassDescriptor("com.velsavio.madsandroidsdk.config.MediationInfo", mediationInfoSerializer, 3);

        desc.addElement("name", false);
        desc.addElement("key", false);
        // true marks the element optional, so input without this key still decodes, leaving the id
        // null and its bit clear.
        desc.addElement("amazon_publisher_services_app_id", true);

        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;

        return new KSerializer[]{
            stringSerializer,
            stringSerializer,
            SerializerUtils.nullable(stringSerializer),
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {

        ClassDescriptor desc = descriptor;
        StructureDecoder input = decoder.b(desc);

        String name = null;
        String key = null;
        String amazonAppId = null;

        boolean running = true;

        // For example, input with name and key only gives 1|2 = 3; adding the app id, even as
        // null, gives 7.
        int flag = 0;

        while (running) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    name = input.decodeStringElement(desc, 0);
                    flag |= 1;
                    break;
                case 1:
                    key = input.decodeStringElement(desc, 1);
                    flag |= 2;
                    break;
                case 2:
                    // A JSON null stores null here but still sets bit 4, so it differs from an
                    // absent key in the mask.
                    amazonAppId = (String) input.decodeNullableSerializableElement(desc, 2, StringValueSerializer.INSTANCE, amazonAppId);
                    flag |= 4;
                    break;
                default:
                    com.facebook.u.c(index);
                    return null;
            }
        }

        input.endStructure(desc);

        return new MediationInfo(flag, name, key, amazonAppId);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        MediationInfo mediationInfo = (MediationInfo) value;

        // Throws NullPointerException on a null value before anything is written.
        mediationInfo.getClass();

        ClassDescriptor desc = descriptor;
        StructureEncoder output = encoder.b(desc);

        output.encodeStringElement(desc, 0, mediationInfo.name);
        output.encodeStringElement(desc, 1, mediationInfo.key);

        // The optional app id is only written when it is set or defaults must be encoded
        if (output.shouldEncodeElementDefault(desc) || mediationInfo.amazonAppId != null) {
            output.encodeNullableSerializableElement(desc, 2, StringValueSerializer.INSTANCE, mediationInfo.amazonAppId);
        }

        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializerConstants.EMPTY_SERIALIZERS;
    }
}
