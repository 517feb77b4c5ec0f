package com.velsavio.madsandroidsdk.events.models

import kotlinx.serialization.KSerializer

/**
 * The serializer of the Datadog tag names, by their wire names.
 */
internal object DatadogEventTagEnumSerializer : KSerializer<Enum<*>?> by DatadogEnumSerializer(0)

/**
 * The serializer of the Datadog metric types, by their wire names.
 */
internal object AnalyticsEnumSerializer : KSerializer<Enum<*>?> by DatadogEnumSerializer(1)
