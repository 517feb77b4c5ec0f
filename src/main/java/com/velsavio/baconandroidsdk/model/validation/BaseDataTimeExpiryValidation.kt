/*
 * Checks expiry like the day-based class but in epoch seconds read from the system clock; being
 * abstract, it is only used through subclasses, which may override isValid.
 */
package com.velsavio.baconandroidsdk.model.validation

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
abstract class BaseDataTimeExpiryValidation(
  @EncodeDefault @JvmField var ttlEpochSecs: Long = DEFAULT_TTL_SECS,
  @EncodeDefault @JvmField var dateCachedEpochSecs: Long = System.currentTimeMillis() / 1000,
  @EncodeDefault var disableExpiryValidation: Boolean = false,
) {
  companion object {
    private const val DEFAULT_TTL_SECS: Long = -1
  }

  open fun isValid(): Boolean =
    if (disableExpiryValidation) {
      true
    } else {
      // The comparison is strict: data cached at second 1000 with a TTL of 60 stays valid through
      // second 1059.
      dateCachedEpochSecs + ttlEpochSecs > (System.currentTimeMillis() / 1000)
    }
}
