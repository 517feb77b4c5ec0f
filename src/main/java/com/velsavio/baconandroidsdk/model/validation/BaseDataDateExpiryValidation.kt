/*
 * Tracks the day a value was cached and its lifetime, both in epoch days; isValid reports
 * freshness unless expiry checking is disabled, and resetCache restores both defaults.
 */
package com.velsavio.baconandroidsdk.model.validation

import com.velsavio.baconandroidsdk.internal.compat.TimeUtils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
open class BaseDataDateExpiryValidation(
  @EncodeDefault @JvmField var ttlEpochDays: Long = DEFAULT_TTL_DAYS,
  @EncodeDefault @JvmField var dateCachedEpochDays: Long = defaultDateCachedEpochDays,
  @EncodeDefault var disableExpiryValidation: Boolean = false,
) {
  companion object {
    /**
     * With a TTL of -1, data cached today is already invalid: on day 100, the check 99 > 100
     * fails.
     */
    const val DEFAULT_TTL_DAYS: Long = -1

    /**
     * A getter, so each read gives the current day.
     */
    val defaultDateCachedEpochDays: Long
      get() = TimeUtils.getEpochDays()
  }

  open fun isValid(): Boolean =
    if (disableExpiryValidation) {
      true
    } else {
      dateCachedEpochDays + ttlEpochDays > TimeUtils.getEpochDays()
    }

  fun resetCache() {
    ttlEpochDays = DEFAULT_TTL_DAYS
    dateCachedEpochDays = defaultDateCachedEpochDays
  }
}
