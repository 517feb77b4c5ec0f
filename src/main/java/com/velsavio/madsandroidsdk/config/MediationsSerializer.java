/*
 * Converts Mediations to and from a structure with two optional list keys, standard_mediations and
 * post_bid_mediations. Both are decoded and encoded with the lazy child serializers that
 * Mediations exposes at indices 0 and 1. The static block creates INSTANCE and the shared
 * descriptor. Unlike the other config serializers here, deserialize passes its bitmask last and
 * inverted, so it marks the keys that were absent rather than those that were read.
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

public final class MediationsSerializer implements GeneratedSerializer {

   public static final MediationsSerializer INSTANCE;
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      MediationsSerializer serializer = new MediationsSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.Mediations", serializer, 2);
      serialDesc.addElement("standard_mediations", true);
      serialDesc.addElement("post_bid_mediations", true);
      descriptor = serialDesc;
   }

   @Override
   public final KSerializer[] childSerializers() {
      LazyValue[] serializers = Mediations.childSerializers;
      // The order must match the descriptor indices: the standard list serializer first, the
      // post-bid list serializer second.
      return new KSerializer[]{RequestPlugins.getNullable((KSerializer) serializers[0].getValue()), RequestPlugins.getNullable((KSerializer) serializers[1].getValue())};
   }

   @Override
   public final Object deserialize(final Decoder decoder) {
      PluginGeneratedSerialDescriptor desc = descriptor;

      CompositeDecoder dec = decoder.beginStructure(desc);
      LazyValue[] serializers = Mediations.childSerializers;
      // These are kept as Object and cast to List only when the Mediations object is built.
      Object postBidObj = null;
      Object standardObj = null;
      
      int index;
      int mask;
      // Bit 1 marks standard_mediations and bit 2 marks post_bid_mediations. The loop stops when
      // decodeElementIndex returns -1.
      for (index = 1, mask = 0; index != 0; ) {
         int decodedIndex = dec.decodeElementIndex(desc);
         switch (decodedIndex) {
            case -1:
               index = 0;
               break;
            case 0:
               // The value read so far is passed as the previous value, so a repeated key is
               // decoded against it.
               standardObj = dec.decodeNullableSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), standardObj);
               mask = (mask | 1);
               break;
            case 1:
               postBidObj = dec.decodeNullableSerializableElement(desc, 1, (KSerializer) serializers[1].getValue(), postBidObj);
               mask = (mask | 2);
               break;
            default:
               // Any other index goes to com.facebook.u.c, and no Mediations object is returned.
               com.facebook.u.c(decodedIndex);
               return null;
         }
      }
      // Example for the constructor call below: if only standard_mediations was read, the mask is
      // 1 and ~1 & 3 = 2, so only the post-bid bit is passed. If both keys were read, 0 is passed.
      dec.endStructure(desc);

      // Here the last constructor argument is the defaults bitmask: only absent elements' bits are set.
      return new Mediations((List)standardObj, (List)postBidObj, ~mask & 3);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(final Encoder encoder, final Object value) {
      Mediations mediations = (Mediations) value;

      PluginGeneratedSerialDescriptor desc = descriptor;

      CompositeEncoder output = encoder.beginStructure(desc);
      LazyValue[] serializers = Mediations.childSerializers;

      // A null list is omitted unless output.p(desc) returns true.
      if ( output.p(desc) ||
            mediations.standardMediations != null) {
         output.encodeNullableSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), mediations.standardMediations);
      }

      if ( output.p(desc) ||
            mediations.postBidMediations != null) {
         output.encodeNullableSerializableElement(desc, 1, (KSerializer) serializers[1].getValue(), mediations.postBidMediations);
      }

      output.endStructure(desc);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return GeneratedSerializerDefaults.EMPTY_SERIALIZERS;
   }
}
