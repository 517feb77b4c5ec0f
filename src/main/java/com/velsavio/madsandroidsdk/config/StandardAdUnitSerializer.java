/*
 * Converts StandardAdUnit to and from a structure of nine keys. ad_unit_id comes first, followed
 * by an optional retry limit, load timeout, preload buffer size, preload wait timeout, price floor
 * list and three UUID strings. The static block creates INSTANCE and the descriptor, whose element
 * order fixes the indices 0 to 8 used by childSerializers, deserialize and serialize. deserialize
 * gathers each key it finds, plus a bitmask of the keys read, and hands both to the StandardAdUnit
 * constructor. serialize always writes ad_unit_id, and writes each other key when its value is
 * non-null or output.p(desc) returns true.
 */
package com.velsavio.madsandroidsdk.config;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.CompositeDecoder;
import unnamed.CompositeEncoder;
import unnamed.DoubleSerializer;
import unnamed.GeneratedSerializer;
import unnamed.GeneratedSerializerDefaults;
import unnamed.IntSerializer;
import unnamed.LazyValue;
import unnamed.PluginGeneratedSerialDescriptor;
import unnamed.RequestPlugins;
import unnamed.StringSerializer;

public final class StandardAdUnitSerializer implements GeneratedSerializer {

   public static final StandardAdUnitSerializer INSTANCE;
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      StandardAdUnitSerializer serializer = new StandardAdUnitSerializer();
      INSTANCE = serializer;
      // The count 9 must match the addElement calls. ad_unit_id is the only element registered
      // with false. It is also the only one read with decodeStringElement and written without a
      // null check.
      PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.velsavio.madsandroidsdk.config.StandardAdUnit", serializer, 9);
      serialDesc.addElement("ad_unit_id", false);
      serialDesc.addElement("standard_retry_limit", true);
      serialDesc.addElement("load_timeout", true);
      serialDesc.addElement("admob_preload_buffer_size", true);
      serialDesc.addElement("admob_preload_wait_timeout", true);
      serialDesc.addElement("price_floor_percentages", true);
      serialDesc.addElement("amazon_publisher_services_uuid", true);
      serialDesc.addElement("amazon_publisher_services_leader_uuid", true);
      serialDesc.addElement("amazon_publisher_services_banner_uuid", true);
      descriptor = serialDesc;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Only the price floor list at index 5 comes from the lazy child serializers of
      // StandardAdUnit. The other entries use the shared primitive serializers.
      LazyValue[] serializers = StandardAdUnit.childSerializers;
      StringSerializer strSer = StringSerializer.INSTANCE;
      IntSerializer intSer = IntSerializer.INSTANCE;
      DoubleSerializer doubleSer = DoubleSerializer.INSTANCE;
      // Index 0 is the plain string serializer, left unwrapped to match ad_unit_id. Indices 1 to 8
      // are all wrapped with RequestPlugins.getNullable.
      return new KSerializer[]{
         strSer,
         RequestPlugins.getNullable(intSer),
         RequestPlugins.getNullable(doubleSer),
         RequestPlugins.getNullable(intSer),
         RequestPlugins.getNullable(doubleSer),
         RequestPlugins.getNullable((KSerializer) serializers[5].getValue()),
         RequestPlugins.getNullable(strSer),
         RequestPlugins.getNullable(strSer),
         RequestPlugins.getNullable(strSer)
      };
   }

   @Override
   public final Object deserialize(final Decoder decoder) {
      PluginGeneratedSerialDescriptor desc = descriptor;

      CompositeDecoder dec = decoder.beginStructure(desc);
      LazyValue[] serializers = StandardAdUnit.childSerializers;

      // These locals stay null until their key is read. They are declared in a different order
      // from the constructor, but are passed to it in descriptor order.
      String bannerUuid = null;
      String leaderUuid = null;
      String amazonUuid = null;
      String adUnitId = null;
      Integer retryLimit = null;
      Double loadTimeout = null;
      Integer preloadBufferSize = null;
      Double preloadTimeout = null;
      List priceFloors = null;

      int index, mask;
      // The loop runs until decodeElementIndex returns -1, and bit 1 << i marks element i. For
      // example, ad_unit_id plus load_timeout gives 1 | 4 = 5, and all nine keys give 511.
      for (index = 1, mask = 0; index != 0; ) {
         int decodedIndex = dec.decodeElementIndex(desc);
         switch (decodedIndex) {
            case -1:
               index = 0;
               break;
            case 0:
               // If ad_unit_id is absent, adUnitId stays null and bit 1 stays clear.
               adUnitId = dec.decodeStringElement(desc, 0);
               mask = (mask | 1);
               break;
            case 1:
               // Each nullable element passes its value so far as the previous value, so a
               // repeated key is decoded against it.
               retryLimit = (Integer)dec.decodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, retryLimit);
               mask = (mask | 2);
               break;
            case 2:
               loadTimeout = (Double)dec.decodeNullableSerializableElement(desc, 2, DoubleSerializer.INSTANCE, loadTimeout);
               mask = (mask | 4);
               break;
            case 3:
               preloadBufferSize = (Integer)dec.decodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, preloadBufferSize);
               mask = (mask | 8);
               break;
            case 4:
               preloadTimeout = (Double)dec.decodeNullableSerializableElement(desc, 4, DoubleSerializer.INSTANCE, preloadTimeout);
               mask = (mask | 16);
               break;
            case 5:
               priceFloors = (List)dec.decodeNullableSerializableElement(desc, 5, (KSerializer) serializers[5].getValue(), priceFloors);
               mask = (mask | 32);
               break;
            case 6:
               amazonUuid = (String)dec.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, amazonUuid);
               mask = (mask | 64);
               break;
            case 7:
               leaderUuid = (String)dec.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, leaderUuid);
               mask = (mask | 128);
               break;
            case 8:
               bannerUuid = (String)dec.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, bannerUuid);
               mask = (mask | 256);
               break;
            default:
               // Any index outside 0..8 is passed to com.facebook.u.c, and no StandardAdUnit is
               // returned.
               com.facebook.u.c(decodedIndex);
               return null;
         }
      }
      dec.endStructure(desc);

      // The arguments follow descriptor order, with the mask first.
      return new StandardAdUnit(
         mask,
         adUnitId,
         retryLimit,
         loadTimeout,
         preloadBufferSize,
         preloadTimeout,
         priceFloors,
         amazonUuid,
         leaderUuid,
         bannerUuid
      );
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(final Encoder encoder, final Object value) {
      StandardAdUnit standard = (StandardAdUnit) value;

      PluginGeneratedSerialDescriptor desc = descriptor;

      CompositeEncoder output = encoder.beginStructure(desc);
      LazyValue[] serializers = StandardAdUnit.childSerializers;
      // Fields are read into locals up front. The UUID keys map as follows:
      // amazon_publisher_services_uuid to amazonAdUnitId, leader_uuid to amazonLeaderAdUnitId, and
      // banner_uuid to amazonBannerAdUnitId.
      String adUnitId = standard.adUnitId;
      String amazonPublisherServicesBannerUuid = standard.amazonBannerAdUnitId;
      String amazonPublisherServicesLeaderUuid = standard.amazonLeaderAdUnitId;
      String amazonPublisherServicesUuid = standard.amazonAdUnitId;
      List priceFloorPercentages = standard.priceFloorPercentages;
      Double admobPreloadTimeoutSeconds = standard.adMobPreloadTimeoutSeconds;
      Integer admobPreloadBufferSize = standard.adMobPreloadBuffer;
      Double loadTimeout = standard.loadTimeout;
      Integer standardRetryLimit = standard.retryLimit;

      // This is written first, with no null check or output.p test, unlike every other element.
      output.encodeStringElement(desc, 0, adUnitId);

      // Each optional element is omitted when null unless output.p(desc) returns true.
      if ( output.p(desc) || standardRetryLimit != null) {
         output.encodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, standardRetryLimit);
      }
      if ( output.p(desc) || loadTimeout != null) {
         output.encodeNullableSerializableElement(desc, 2, DoubleSerializer.INSTANCE, loadTimeout);
      }
      if ( output.p(desc) || admobPreloadBufferSize != null) {
         output.encodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, admobPreloadBufferSize);
      }
      if ( output.p(desc) || admobPreloadTimeoutSeconds != null) {
         output.encodeNullableSerializableElement(desc, 4, DoubleSerializer.INSTANCE, admobPreloadTimeoutSeconds);
      }
      // The price floor list uses the same lazy serializer at index 5 that deserialize and
      // childSerializers use.
      if ( output.p(desc) || priceFloorPercentages != null) {
         output.encodeNullableSerializableElement(
            desc,
            5,
            (KSerializer) serializers[5].getValue(),
            priceFloorPercentages
         );
      }
      // The three UUID strings are encoded with the plain StringSerializer, at indices 6, 7 and 8
      // in turn.
      if ( output.p(desc) || amazonPublisherServicesUuid != null) {
         output.encodeNullableSerializableElement(
            desc,
            6,
            StringSerializer.INSTANCE,
            amazonPublisherServicesUuid
         );
      }
      if ( output.p(desc) || amazonPublisherServicesLeaderUuid != null) {
         output.encodeNullableSerializableElement(
            desc,
            7,
            StringSerializer.INSTANCE,
            amazonPublisherServicesLeaderUuid
         );
      }
      if ( output.p(desc) || amazonPublisherServicesBannerUuid != null) {
         output.encodeNullableSerializableElement(
            desc,
            8,
            StringSerializer.INSTANCE,
            amazonPublisherServicesBannerUuid
         );
      }

      output.endStructure(desc);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return GeneratedSerializerDefaults.EMPTY_SERIALIZERS;
   }
}
