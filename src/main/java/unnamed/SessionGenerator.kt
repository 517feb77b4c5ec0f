/*
 * Each call builds a new immutable SessionDetails from the one passed in, multiplying the clock's
 * reading by 1000 for the start time.
 */
package unnamed

import java.util.UUID

/**
 * Starts sessions: each new one gets a fresh id and comes after the current one, so it keeps the
 * first session's id and takes the next index; with no current session it is the first.
 */
class SessionGenerator(@JvmField val clock: WallClock) {
    fun generate(current: SessionDetails?): SessionDetails {
        val sessionId = UUID.randomUUID().toString()
        // For example, a current session with index 2 and first id A gives index 3, first id A,
        // and a start of 1000 times clock.getTime().
        return SessionDetails(
            sessionId,
            current?.firstSessionId ?: sessionId,
            if (current == null) 0 else current.sessionIndex + 1,
            clock.getTime() * 1000L
        )
    }
}
