/*
 * Serializer for MediationConfig with two required nested elements: ad_units_per_format at index 0
 * through AdUnitsPerFormatSerializer, and mediation at index 1 through MediationInfoSerializer.
 * deserialize loops over element indices, notes each one seen in a bit mask, and passes the mask
 * with the values to the MediationConfig constructor. serialize writes both fields in index order,
 * reading them directly rather than through getters.
 */
package com.velsavio.madsandroidsdk.config;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ClassDescriptor;
import unnamed.ClassSerializer;
import unnamed.SerializerConstants;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;

public final class MediationConfigSerializer implements ClassSerializer {

    public static final MediationConfigSerializer INSTANCE;

    public static final ClassDescriptor descriptor;

    static {

        MediationConfigSerializer mediationConfigSerializer = new MediationConfigSerializer();

        INSTANCE = mediationConfigSerializer;

        // The count 2 must match the two addElement calls, and false makes both required.
        ClassDescriptor desc = new ClassDescriptor("com.velsavio.madsandroidsdk.config.MediationConfig", mediationConfigSerializer, 2);

        desc.addElement("ad_units_per_format", false);
        desc.addElement("mediation", false);

        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order follows the element indices: ad units first, then mediation info.
        return new KSerializer[]{
            AdUnitsPerFormatSerializer.INSTANCE,
            MediationInfoSerializer.INSTANCE,
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        AdUnitsPerFormat adUnitsPerFormat;
        MediationInfo mediationInfo;

        ClassDescriptor desc = descriptor;
        StructureDecoder input = decoder.b(desc);

        adUnitsPerFormat = null;
        mediationInfo = null;

        boolean running = true;

        // For example, input with only mediation gives 2, and input with both elements gives 3.
        int flag = 0;

        while (running) {
            // Keys may come in any order; -1 ends the loop, and the decoder is closed only after
            // it.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    // The prior value is passed as the old value, so a repeated key decodes with
                    // it.
                    adUnitsPerFormat = (AdUnitsPerFormat) input.decodeSerializableElement(desc, 0, AdUnitsPerFormatSerializer.INSTANCE, adUnitsPerFormat);
                    flag |= 1;
                    break;
                case 1:
                    mediationInfo = (MediationInfo) input.decodeSerializableElement(desc, 1, MediationInfoSerializer.INSTANCE, mediationInfo);
                    flag |= 2;
                    break;
                default:
                    com.facebook.u.c(index);
                    return null;
            }
        }

        input.endStructure(desc);

        return new MediationConfig(flag, adUnitsPerFormat, mediationInfo);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {

        MediationConfig mediationConfig = (MediationConfig) value;

        // Throws NullPointerException on a null value before opening the structure.
        mediationConfig.getClass();

        ClassDescriptor desc = descriptor;
        StructureEncoder output = encoder.b(desc);

        // Both elements are always written because neither is optional.
        output.encodeSerializableElement(desc, 0, AdUnitsPerFormatSerializer.INSTANCE, mediationConfig.adUnitsPerFormat);
        output.encodeSerializableElement(desc, 1, MediationInfoSerializer.INSTANCE, mediationConfig.mediationInfo);

        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializerConstants.EMPTY_SERIALIZERS;
    }
}
