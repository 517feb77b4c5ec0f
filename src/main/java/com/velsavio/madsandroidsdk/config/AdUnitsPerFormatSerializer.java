/*
 * Converts AdUnitsPerFormat to and from a structure with four optional keys: banner, mrec,
 * interstitial and rewarded_video. Each key holds an AdUnitFormat handled by
 * AdUnitFormatSerializer.INSTANCE. The static block creates INSTANCE and the descriptor together,
 * and all methods address elements by the indices 0 to 3 fixed by the addElement order.
 * deserialize collects the formats it sees, plus a bitmask of the keys present, and hands both to
 * the AdUnitsPerFormat constructor. serialize walks the same indices and skips a format that is
 * null unless output.p(desc) returns true.
 */
package com.velsavio.madsandroidsdk.config;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.GeneratedSerializer;
import unnamed.GeneratedSerializerDefaults;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.RequestPlugins;

public final class AdUnitsPerFormatSerializer implements GeneratedSerializer {

   public static final AdUnitsPerFormatSerializer INSTANCE;
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      AdUnitsPerFormatSerializer serializer = new AdUnitsPerFormatSerializer();
      INSTANCE = serializer;
      // The count 4 must equal the number of addElement calls. Adding a format means adding a key
      // here, plus a child serializer, a decode case and an encode block at the same index.
      PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.AdUnitsPerFormat", serializer, 4);
      serialDesc.addElement("banner", true);
      serialDesc.addElement("mrec", true);
      serialDesc.addElement("interstitial", true);
      serialDesc.addElement("rewarded_video", true);
      descriptor = serialDesc;
   }

   @Override
   public final KSerializer[] childSerializers() {
      AdUnitFormatSerializer formatSerializer = AdUnitFormatSerializer.INSTANCE;
      // One nullable AdUnitFormat serializer per descriptor index, listed in descriptor order.
      return new KSerializer[]{
         RequestPlugins.getNullable(formatSerializer),
         RequestPlugins.getNullable(formatSerializer),
         RequestPlugins.getNullable(formatSerializer),
         RequestPlugins.getNullable(formatSerializer)
      };
   }

   @Override
   public final Object deserialize(final Decoder decoder) {
      PluginGeneratedSerialDescriptor desc = descriptor;

      CompositeDecoder dec = decoder.beginStructure(desc);
      // These are held as Object because decodeNullableSerializableElement returns Object. They
      // are cast to AdUnitFormat only when the result is built.
      Object banner = null;
      Object mrec = null;
      Object interstitial = null;
      Object rewardedVideo = null;

      int index;
      int mask;
      // The loop runs until decodeElementIndex returns -1. Bits 1, 2, 4 and 8 mark banner, mrec,
      // interstitial and rewarded_video, so a payload with banner and rewarded_video gives mask 1
      // | 8 = 9.
      for (index = 1, mask = 0; index != 0; ) {
         int decodedIndex = dec.decodeElementIndex(desc);
         switch (decodedIndex) {
            case -1:
               index = 0;
               break;
            case 0:
               // Passing the current value as the previous one means a repeated key is decoded
               // against what was already read.
               banner = dec.decodeNullableSerializableElement(desc, 0, AdUnitFormatSerializer.INSTANCE, banner);
               mask = (mask | 1);
               break;
            case 1:
               mrec = dec.decodeNullableSerializableElement(desc, 1, AdUnitFormatSerializer.INSTANCE, mrec);
               mask = (mask | 2);
               break;
            case 2:
               interstitial = dec.decodeNullableSerializableElement(desc, 2, AdUnitFormatSerializer.INSTANCE, interstitial);
               mask = (mask | 4);
               break;
            case 3:
               rewardedVideo = dec.decodeNullableSerializableElement(desc, 3, AdUnitFormatSerializer.INSTANCE, rewardedVideo);
               mask = (mask | 8);
               break;
            default:
               // An index above 3 is handed to com.facebook.u.c, and the method returns null
               // instead of a result.
               com.facebook.u.c(decodedIndex);
               return null;
         }
      }
      dec.endStructure(desc);

      // The mask goes first, followed by the four formats in descriptor order. A key sent as null
      // and a missing key both leave a null field here, but only the first sets its bit in the
      // mask.
      return new AdUnitsPerFormat(
         mask,
         (AdUnitFormat)banner,
         (AdUnitFormat)mrec,
         (AdUnitFormat)interstitial,
         (AdUnitFormat)rewardedVideo
      );
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(final Encoder encoder, final Object value) {
      AdUnitsPerFormat formatValue = (AdUnitsPerFormat) value;

      PluginGeneratedSerialDescriptor desc = descriptor;

      CompositeEncoder output = encoder.beginStructure(desc);

      // A missing format is left out of the output unless output.p(desc) returns true.
      if ( output.p(desc) ||
            formatValue.banner != null) {
         output.encodeNullableSerializableElement(desc, 0, AdUnitFormatSerializer.INSTANCE, formatValue.banner);
      }
      if ( output.p(desc) ||
            formatValue.mrec != null) {
         output.encodeNullableSerializableElement(desc, 1, AdUnitFormatSerializer.INSTANCE, formatValue.mrec);
      }
      if ( output.p(desc) ||
            formatValue.interstitial != null) {
         output.encodeNullableSerializableElement(desc, 2, AdUnitFormatSerializer.INSTANCE, formatValue.interstitial);
      }
      if ( output.p(desc) ||
            formatValue.rewardedVideo != null) {
         output.encodeNullableSerializableElement(desc, 3, AdUnitFormatSerializer.INSTANCE, formatValue.rewardedVideo);
      }

      output.endStructure(desc);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return GeneratedSerializerDefaults.EMPTY_SERIALIZERS;
   }
}
