/*
 * Posts work to the main or IO thread through CoroutineScopeHandler. The activity-checked variant
 * checks the activity only once the job runs on the main thread. If the activity became invalid in
 * the meantime, onScheduleFailure gets a Failure instead of the UI job running.
 */
package com.velsavio.baconandroidsdk.internal.thread

import android.app.Activity
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.oneringandroid.concurrency.scheduler.CoroutineScopeHandler
import com.velsavio.oneringandroid.concurrency.scheduler.ScheduleType

internal object ThreadHandler {
    fun scheduleToMainThreadWithValidActivity(
        activity: Activity,
        scheduledUIJob: () -> Unit,
        onScheduleFailure: (Failure) -> Unit
    ) {
        CoroutineScopeHandler.schedule(ScheduleType.MAIN) {
            ActivityGuard.runIfActivityValid(
                activity = activity, onStateInvalid = onScheduleFailure, onStateValid = scheduledUIJob
            )
        }
    }

    /**
     * A null operation is still scheduled but does nothing.
     */
    fun runOnMainThread(operation: (() -> Unit)?) {
        CoroutineScopeHandler.schedule(ScheduleType.MAIN) {
            operation?.invoke()
        }
    }

    fun dispatchOnMainThread(operation: (() -> Unit)?) = runOnMainThread(operation)

    /**
     * Same pattern as runOnMainThread, using the IO schedule type.
     */
    fun wrapOnIOThread(operation: (() -> Unit)?) {
        CoroutineScopeHandler.schedule(ScheduleType.IO) {
            operation?.invoke()
        }
    }

}
