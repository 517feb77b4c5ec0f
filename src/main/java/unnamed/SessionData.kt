/*
 * Serializable session record whose Timestamp fields, including map keys and values, use
 * TimestampSerializer through the file-level annotation.
 */
@file:UseSerializers(TimestampSerializer::class)

package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
data class SessionData(
    val sessionDetails: SessionDetails,
    val backgroundTime: Timestamp? = null,
    val processDataMap: Map<Timestamp, Timestamp>? = null
) {

}
