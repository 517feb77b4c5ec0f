/*
 * Converts an AdUnitFormat to and from a structure with two keys. standard_ad_units is a nullable
 * list handled by the first lazy child serializer of AdUnitFormat, and post_bid_ad_unit is a
 * nullable StandardAdUnit handled by StandardAdUnitSerializer. The static block builds the single
 * INSTANCE and the shared descriptor, and every method addresses elements by that descriptor's
 * indices 0 and 1. deserialize records which keys it read in a bitmask that it passes to the
 * AdUnitFormat constructor. serialize writes a field when it is non-null or when output.p(desc)
 * returns true.
 */
package com.velsavio.madsandroidsdk.config;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.GeneratedSerializer;
import unnamed.GeneratedSerializerDefaults;
import unnamed.LazyValue;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.RequestPlugins;

public final class AdUnitFormatSerializer implements GeneratedSerializer {

   public static final AdUnitFormatSerializer INSTANCE;
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      AdUnitFormatSerializer serializer = new AdUnitFormatSerializer();
      INSTANCE = serializer;
      // The element count 2 must match the addElement calls below, and their order fixes the
      // indices 0 and 1 that every method uses.
      PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.AdUnitFormat", serializer, 2);
      serialDesc.addElement("standard_ad_units", true);
      serialDesc.addElement("post_bid_ad_unit", true);
      descriptor = serialDesc;
   }

   @Override
   public final KSerializer[] childSerializers() {
      LazyValue[] serializers = AdUnitFormat.childSerializers;
      // The array order must follow the descriptor indices: the list serializer first, then the
      // StandardAdUnit serializer, each wrapped with RequestPlugins.getNullable.
      return new KSerializer[]{RequestPlugins.getNullable((KSerializer) serializers[0].getValue()), RequestPlugins.getNullable(StandardAdUnitSerializer.INSTANCE)};
   }

   @Override
   public final Object deserialize(final Decoder decoder) {
      PluginGeneratedSerialDescriptor desc = descriptor;

      CompositeDecoder dec = decoder.beginStructure(desc);
      LazyValue[] serializers = AdUnitFormat.childSerializers;
      List standardAdUnits = null;
      StandardAdUnit postBidAdUnit = null;

      int index, mask;
      // Keys are read in any order until decodeElementIndex returns -1. Each key read sets its
      // bit, so a payload holding only post_bid_ad_unit yields mask 2, and one holding both keys
      // yields 3.
      for (index = 1, mask = 0; index != 0; ) {
         int decodedIndex = dec.decodeElementIndex(desc);
         switch (decodedIndex) {
            case -1:
               index = 0;
               break;
            case 0:
               // The value read so far is passed back as the previous value, so a repeated key is
               // decoded against it.
               standardAdUnits = (List) dec.decodeNullableSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), standardAdUnits);
               mask = (mask | 1);
               break;
            case 1:
               postBidAdUnit = (StandardAdUnit) dec.decodeNullableSerializableElement(desc, 1, StandardAdUnitSerializer.INSTANCE, postBidAdUnit);
               mask = (mask | 2);
               break;
            default:
               // Any index outside 0..1 is handed to com.facebook.u.c, and the method returns null
               // instead of an AdUnitFormat.
               com.facebook.u.c(decodedIndex);
               return null;
         }
      }
      dec.endStructure(desc);

      AdUnitFormat adUnitFormat = new AdUnitFormat(mask, standardAdUnits, postBidAdUnit);

      return adUnitFormat;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(final Encoder encoder, final Object value) {
      AdUnitFormat adUnit = (AdUnitFormat) value;

      PluginGeneratedSerialDescriptor desc = descriptor;

      CompositeEncoder output = encoder.beginStructure(desc);
      LazyValue[] serializers = AdUnitFormat.childSerializers;

      // A null element is written only when output.p(desc) returns true; otherwise the key is left
      // out.
      if ( output.p(desc) || adUnit.standardAdUnits != null) {
         output.encodeNullableSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), adUnit.standardAdUnits);
      }

      if ( output.p(desc) || adUnit.postBidAdUnit != null) {
         output.encodeNullableSerializableElement(desc, 1, StandardAdUnitSerializer.INSTANCE, adUnit.postBidAdUnit);
      }

      output.endStructure(desc);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return GeneratedSerializerDefaults.EMPTY_SERIALIZERS;
   }
}
