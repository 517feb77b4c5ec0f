/*
 * Declares the scheduler as a holder of three collaborators. TimerEvent is sealed, with two
 * singleton outcomes and one that carries a Throwable. ResultFactory turns an in-app id into the
 * matching InAppQueueResult subtype.
 */
package unnamed

import org.json.JSONObject

/**
 * The delayed in-apps' timer scheduler: the factory of the results it reports, the store that
 * keeps each waiting in-app by its id, and the tag of its log lines.
 */
class InAppScheduler(
    @JvmField val resultFactory: ResultFactory,
    @JvmField val timerStore: InAppStore,
    @JvmField val logTag: String,
)

/** What happened to a scheduled timer. */
sealed class TimerEvent

/** The timer ran out. */
object TimerCompleted : TimerEvent()

/** The timer failed with [error]. */
class TimerFailed(@JvmField val error: Throwable) : TimerEvent()

/** The timer was dropped before it ran out. */
object TimerDiscarded : TimerEvent()

/** Builds the result that a delayed in-app's timer reports: its content, an error or its discarding. */
class ResultFactory {
    fun success(inAppId: String, inApp: JSONObject): InAppQueueResult = InAppSuccess(inAppId, inApp)

    /**
     * The message is wrapped in a new Exception with no cause, so the error carries only this
     * text.
     */
    fun error(inAppId: String, message: String): InAppQueueResult = InAppError(inAppId, Exception(message))

    fun discarded(inAppId: String): InAppQueueResult = InAppDiscarded(inAppId)
}
