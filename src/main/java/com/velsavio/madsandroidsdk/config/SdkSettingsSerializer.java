/*
 * Converts SdkSettings to and from a structure of five optional keys: a Double connect timeout,
 * Boolean debug_logs and mediation_test_mode, an Int sample rate and a Boolean data deletion flag.
 * The static block creates INSTANCE and the descriptor, whose element order fixes the indices 0 to
 * 4. childSerializers, deserialize and serialize all depend on that order. deserialize gathers the
 * values and a bitmask of the keys read, and passes both to the SdkSettings constructor. serialize
 * writes each field that is non-null or for which output.p(desc) returns true.
 */
package com.velsavio.madsandroidsdk.config;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.BooleanSerializer;
import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.DoubleSerializer;
import unnamed.GeneratedSerializer;
import unnamed.GeneratedSerializerDefaults;
import unnamed.IntSerializer;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.RequestPlugins;

public final class SdkSettingsSerializer implements GeneratedSerializer {

   public static final SdkSettingsSerializer INSTANCE;
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      SdkSettingsSerializer serializer = new SdkSettingsSerializer();
      INSTANCE = serializer;
      // The count 5 must match the addElement calls that follow. A new setting needs a key here
      // plus matching entries in childSerializers, deserialize and serialize at the same index.
      PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.SdkSettings", serializer, 5);
      serialDesc.addElement("live_ops_connect_timeout", true);
      serialDesc.addElement("debug_logs", true);
      serialDesc.addElement("mediation_test_mode", true);
      serialDesc.addElement("datadog_sample_rate", true);
      serialDesc.addElement("velsavio_ads_data_deletion", true);
      descriptor = serialDesc;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Each position must line up with its descriptor index, from 0 to 4.
      return new KSerializer[]{
         RequestPlugins.getNullable(DoubleSerializer.INSTANCE),
         RequestPlugins.getNullable(BooleanSerializer.INSTANCE),
         RequestPlugins.getNullable(BooleanSerializer.INSTANCE),
         RequestPlugins.getNullable(IntSerializer.INSTANCE),
         RequestPlugins.getNullable(BooleanSerializer.INSTANCE)
      };
   }

   @Override
   public final Object deserialize(final Decoder decoder) {
      PluginGeneratedSerialDescriptor desc = descriptor;

      CompositeDecoder dec = decoder.beginStructure(desc);
      // These are held as Object because decodeNullableSerializableElement returns Object. They
      // are cast to their element types only when SdkSettings is built.
      Object connectTimeout = null;
      Object debugLogs = null;
      Object testMode = null;
      Object sampleRate = null;
      Object dataDeletion = null;

      int index;
      int mask;
      // Bits 1, 2, 4, 8 and 16 mark the five keys in descriptor order. A payload with only
      // debug_logs and datadog_sample_rate gives 2 | 8 = 10, and an empty object gives 0.
      for (index = 1, mask = 0; index != 0; ) {
         int decodedIndex = dec.decodeElementIndex(desc);
         switch (decodedIndex) {
            case -1:
               index = 0;
               break;
            case 0:
               // The value read so far goes in as the previous value, so a repeated key is decoded
               // against it.
               connectTimeout = dec.decodeNullableSerializableElement(desc, 0, DoubleSerializer.INSTANCE, connectTimeout);
               mask = (mask | 1);
               break;
            case 1:
               debugLogs = dec.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, debugLogs);
               mask = (mask | 2);
               break;
            case 2:
               testMode = dec.decodeNullableSerializableElement(desc, 2, BooleanSerializer.INSTANCE, testMode);
               mask = (mask | 4);
               break;
            case 3:
               sampleRate = dec.decodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, sampleRate);
               mask = (mask | 8);
               break;
            case 4:
               dataDeletion = dec.decodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, dataDeletion);
               mask = (mask | 16);
               break;
            default:
               // An index outside 0..4 is passed to com.facebook.u.c, and the method returns null.
               com.facebook.u.c(decodedIndex);
               return null;
         }
      }
      dec.endStructure(desc);

      // A key sent as null and a missing key both leave a null argument here. Only the mask tells
      // the two cases apart.
      return new SdkSettings(mask,
         (Double)connectTimeout,
         (Boolean)debugLogs,
         (Boolean)testMode,
         (Integer)sampleRate,
         (Boolean)dataDeletion
      );
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(final Encoder encoder, final Object value) {
      SdkSettings settings = (SdkSettings) value;

      PluginGeneratedSerialDescriptor desc = descriptor;

      CompositeEncoder output = encoder.beginStructure(desc);

      // Each field is skipped when null unless output.p(desc) returns true.
      if ( output.p(desc) ||
            settings.liveOpsConnectionTimeout != null) {
         output.encodeNullableSerializableElement(desc, 0, DoubleSerializer.INSTANCE, settings.liveOpsConnectionTimeout);
      }
      if ( output.p(desc) ||
            settings.debugLogs != null) {
         output.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, settings.debugLogs);
      }
      if ( output.p(desc) ||
            settings.mediationTestMode != null) {
         output.encodeNullableSerializableElement(desc, 2, BooleanSerializer.INSTANCE, settings.mediationTestMode);
      }
      if ( output.p(desc) ||
            settings.dataDogSampleRate != null) {
         output.encodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, settings.dataDogSampleRate);
      }
      if ( output.p(desc) ||
            settings.dataDeletion != null) {
         output.encodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, settings.dataDeletion);
      }

      output.endStructure(desc);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return GeneratedSerializerDefaults.EMPTY_SERIALIZERS;
   }
}
