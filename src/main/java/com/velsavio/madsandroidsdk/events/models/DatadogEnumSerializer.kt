/*
 * Converts two enum types to and from their string form for kotlinx.serialization, with kind
 * choosing which enum. The descriptor name, the accepted strings and the cast on encode all follow
 * the same kind switch, so one instance handles only one enum. Decoding matches exact strings;
 * encoding writes the enum's wireName.
 */
package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import unnamed.Assertions2
import unnamed.createDescriptor

// kind 0 handles DatadogEventTag, any other kind handles Analytics
internal class DatadogEnumSerializer(private val kind: Int) : KSerializer<Enum<*>?> {
    /**
     * Evaluated on every access; kind 0 names it after DatadogEventTag, any other kind after
     * DatadogMetric.
     */
    override val descriptor: SerialDescriptor
        get() = when (kind) {
            0 -> createDescriptor("DatadogModel.DatadogEventTag")
            else -> createDescriptor("DatadogModel.DatadogMetric")
        }

    // Unknown values are reported and decoded as null
    override fun deserialize(decoder: Decoder): Enum<*>? {
        return when (kind) {
            0 -> {
                // Case matters: "appkey" gives AppKey but "AppKey" falls to the else branch;
                // "adFormat" is the only accepted string with mixed case.
                when(val result = decoder.decodeString()) {
                    "appkey" -> DatadogEventTag.AppKey
                    "clientversion" -> DatadogEventTag.ClientVersion
                    "bundleid" -> DatadogEventTag.BundleId
                    "adFormat" -> DatadogEventTag.AdFormat
                    "cached" -> DatadogEventTag.Cached
                    "mediator" -> DatadogEventTag.Mediator
                    "pbfloorpercentage" -> DatadogEventTag.PostBidPercentage
                    "adunit" -> DatadogEventTag.AdUnit
                    "adunittype" -> DatadogEventTag.AdUnitType
                    "network" -> DatadogEventTag.Network
                    "segment" -> DatadogEventTag.Segment
                    else -> {
                        Assertions2.assertionFailure("DatadogModel.DatadogEventTag could not parse: $result")
                        // Returned when the assertion call comes back normally, so the field is
                        // left null.
                        null
                    }
                }
            }
            else -> {
                // Two strings are accepted: "counter" gives Counter and "sample" gives Histogram.
                when(val result = decoder.decodeString()) {
                    "counter" -> Analytics.Counter
                    "sample" -> Analytics.Histogram
                    else -> {
                        Assertions2.assertionFailure("DatadogModel.DatadogMetric could not parse: $result")
                        null
                    }
                }
            }
        }
    }

    /**
     * value must be non-null and of the enum for this kind, or the cast fails.
     */
    override fun serialize(encoder: Encoder, value: Enum<*>?) {
        when (kind) {
            0 -> encoder.encodeString((value as DatadogEventTag).wireName)
            else -> encoder.encodeString((value as Analytics).wireName)
        }
    }
}
