/*
 * Serializer for LiveOpsConfig with four required elements: m_ads_key, name, mediations and
 * sdk_settings. The descriptor built once in the static block fixes element indices 0 to 3, and
 * childSerializers, deserialize and serialize all rely on that order. Nested values go through
 * MediationsSerializer and SdkSettingsSerializer. Decoding records which elements appeared in a
 * bit mask that is passed to the LiveOpsConfig constructor.
 */
package com.velsavio.madsandroidsdk.config;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ClassDescriptor;
import unnamed.ClassSerializer;
import unnamed.SerializerConstants;
import unnamed.StringValueSerializer;
import unnamed.StructureDecoder;
import unnamed.StructureEncoder;

public final class LiveOpsConfigSerializer implements ClassSerializer {

    public static final LiveOpsConfigSerializer INSTANCE;

    public static final ClassDescriptor descriptor;

    static {

        LiveOpsConfigSerializer liveOpsConfigSerializer = new LiveOpsConfigSerializer();

        INSTANCE = liveOpsConfigSerializer;

        // The count 4 must match the addElement calls below, and false marks each element as not
        // optional.
        ClassDescriptor desc = new ClassDescriptor("com.velsavio.madsandroidsdk.config.LiveOpsConfig", liveOpsConfigSerializer, 4);

        desc.addElement("m_ads_key", false);
        desc.addElement("name", false);
        desc.addElement("mediations", false);
        desc.addElement("sdk_settings", false);

        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entries follow element index order: two strings, then the two nested serializers.
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;

        return new KSerializer[]{
            stringSerializer,
            stringSerializer,
            MediationsSerializer.INSTANCE,
            SdkSettingsSerializer.INSTANCE,
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {

        ClassDescriptor desc = descriptor;
        StructureDecoder input = decoder.b(desc);

        String adsKey = null;
        String name = null;
        Mediations mediations = null;
        SdkSettings sdkSettings = null;

        boolean running = true;

        // Bit i is set when element i is read; for example, input with all four elements gives
        // 1|2|4|8 = 15, and input without sdk_settings gives 7.
        int flag = 0;

        while (running) {
            // Elements may arrive in any order; -1 means the structure has no more elements.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    adsKey = input.decodeStringElement(desc, 0);
                    flag |= 1;
                    break;
                case 1:
                    name = input.decodeStringElement(desc, 1);
                    flag |= 2;
                    break;
                case 2:
                    // The earlier value is passed along, so a repeated key is decoded with the
                    // previous result as its old value.
                    mediations = (Mediations) input.decodeSerializableElement(desc, 2, MediationsSerializer.INSTANCE, mediations);
                    flag |= 4;
                    break;
                case 3:
                    sdkSettings = (SdkSettings) input.decodeSerializableElement(desc, 3, SdkSettingsSerializer.INSTANCE, sdkSettings);
                    flag |= 8;
                    break;
                default:
                    com.facebook.u.c(index);
                    return null;
            }
        }

        input.endStructure(desc);

        return new LiveOpsConfig(flag, adsKey, name, mediations, sdkSettings);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        LiveOpsConfig liveOpsConfig = (LiveOpsConfig) value;

        // Fails with NullPointerException on a null value before anything is written.
        liveOpsConfig.getClass();

        ClassDescriptor desc = descriptor;
        StructureEncoder output = encoder.b(desc);

        // All four elements are written in index order; none is optional, so nothing is skipped.
        output.encodeStringElement(desc, 0, liveOpsConfig.getMAdsKey());
        output.encodeStringElement(desc, 1, liveOpsConfig.getName());
        output.encodeSerializableElement(desc, 2, MediationsSerializer.INSTANCE, liveOpsConfig.getMediations());
        output.encodeSerializableElement(desc, 3, SdkSettingsSerializer.INSTANCE, liveOpsConfig.getSdkSettings());

        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializerConstants.EMPTY_SERIALIZERS;
    }
}
