package unnamed

import kotlinx.serialization.Serializable

/**
 * One app session: its id, the id of the first session of the install, its index among the
 * install's sessions (0 for the first) and its start time in microseconds.
 */
@Serializable
data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
)
