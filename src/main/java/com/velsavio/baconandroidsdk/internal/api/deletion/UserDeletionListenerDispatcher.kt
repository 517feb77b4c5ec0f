/*
 * Relays the results of the account deletion operations to an app-supplied UserDeletionListener
 * that may be null. Every callback except the external form one first reports its ApiOperation to
 * ApiCoordinator.finishApi, with true on the success paths and false on the failure paths. It then
 * hands the payload to ThreadHandler.runOnMainThread, wrapped either in a task object built from
 * this dispatcher or in a lambda. The companion's static methods forward one callback to a
 * dispatcher's wrapped listener and never touch ApiCoordinator. The wrapped listener is a private
 * val fixed at construction, so changing it needs a new dispatcher.
 */
package com.velsavio.baconandroidsdk.internal.api.deletion

import com.velsavio.baconandroidsdk.api.UserDeletionListener
import com.velsavio.baconandroidsdk.internal.api.ApiCoordinator
import com.velsavio.baconandroidsdk.internal.api.ApiOperation
import com.velsavio.baconandroidsdk.internal.thread.ThreadHandler
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.forget.ForgetUserResult
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus

/**
 * Implements UserDeletionListener itself so it can stand in for the app's listener. With a null
 * wrappedListener, every finishApi call and every post still happen; only the final forwarding is
 * skipped.
 */
internal class UserDeletionListenerDispatcher(private val wrappedListener: UserDeletionListener?) :
    UserDeletionListener {

    /**
     * finishApi runs before the post, on the calling thread. The coordinator therefore hears the
     * outcome first, whether the main-thread step runs later or the listener is null.
     */
    override fun onCancelForgetUserResultFailure(failure: Failure) {
        ApiCoordinator.finishApi(ApiOperation.CANCEL_FORGET_USER, false)
        ThreadHandler.runOnMainThread(DeletionFailureTask(this, failure, 1))
    }

    override fun onCancelForgetUserResultSuccess() {
        ApiCoordinator.finishApi(ApiOperation.CANCEL_FORGET_USER, true)
        ThreadHandler.runOnMainThread(DeletionTask(this, 0))
    }

    override fun onFetchForgetStatusFailure(failure: Failure) {
        ApiCoordinator.finishApi(ApiOperation.FETCH_FORGET_STATUS, false)
        ThreadHandler.runOnMainThread(DeletionFailureTask(this, failure, 2))
    }

    /**
     * The not-scheduled and scheduled outcomes both report FETCH_FORGET_STATUS as a success; only
     * the scheduled one carries a status.
     */
    override fun onFetchForgetStatusNotScheduled() {
        ApiCoordinator.finishApi(ApiOperation.FETCH_FORGET_STATUS, true)
        ThreadHandler.runOnMainThread(DeletionTask(this, 1))
    }

    override fun onFetchForgetStatusScheduled(status: ForgetUserStatus) {
        ApiCoordinator.finishApi(ApiOperation.FETCH_FORGET_STATUS, true)
        ThreadHandler.runOnMainThread(ForgetStatusDeletionTask(this, status, 2))
    }

    override fun onForgetUserResultFailure(failure: Failure) {
        ApiCoordinator.finishApi(ApiOperation.FORGET_USER, false)
        ThreadHandler.runOnMainThread(DeletionFailureTask(this, failure, 3))
    }

    override fun onForgetUserResultSuccess(result: ForgetUserResult) {
        ApiCoordinator.finishApi(ApiOperation.FORGET_USER, true)
        // This is the only callback that posts a lambda rather than a task object. wrappedListener
        // is read when the lambda runs on the main thread.
        ThreadHandler.runOnMainThread { wrappedListener?.onForgetUserResultSuccess(result) }
    }

    /**
     * Unlike every other callback here, this one makes no finishApi call; it only posts the status
     * to the main thread.
     */
    override fun onShowAccountDeletionFormIfRequiredExternally(status: ForgetUserStatus) {
        ThreadHandler.runOnMainThread(ForgetStatusDeletionTask(this, status, 0))
    }

    override fun onShowAccountDeletionFormIfRequiredFailure(failure: Failure) {
        ApiCoordinator.finishApi(ApiOperation.SHOW_ACCOUNT_DELETION_FORM_IF_REQUIRED, false)
        ThreadHandler.runOnMainThread(DeletionFailureTask(this, failure, 0))
    }

    /**
     * The status may be null even on success, and it is passed on unchanged.
     */
    override fun onShowAccountDeletionFormIfRequiredSuccess(status: ForgetUserStatus?) {
        ApiCoordinator.finishApi(ApiOperation.SHOW_ACCOUNT_DELETION_FORM_IF_REQUIRED, true)
        ThreadHandler.runOnMainThread(ForgetStatusDeletionTask(this, status, 1))
    }

    companion object {
        // The callbacks' main-thread step.
        @JvmStatic
        fun dispatchShowAccountDeletionFormIfRequiredFailure(dispatcher: UserDeletionListenerDispatcher, failure: Failure) {
            dispatcher.wrappedListener?.onShowAccountDeletionFormIfRequiredFailure(failure)
        }

        @JvmStatic
        fun dispatchCancelForgetUserResultFailure(dispatcher: UserDeletionListenerDispatcher, failure: Failure) {
            dispatcher.wrappedListener?.onCancelForgetUserResultFailure(failure)
        }

        @JvmStatic
        fun dispatchFetchForgetStatusFailure(dispatcher: UserDeletionListenerDispatcher, failure: Failure) {
            dispatcher.wrappedListener?.onFetchForgetStatusFailure(failure)
        }

        @JvmStatic
        fun dispatchForgetUserResultFailure(dispatcher: UserDeletionListenerDispatcher, failure: Failure) {
            dispatcher.wrappedListener?.onForgetUserResultFailure(failure)
        }

        @JvmStatic
        fun dispatchCancelForgetUserResultSuccess(dispatcher: UserDeletionListenerDispatcher) {
            dispatcher.wrappedListener?.onCancelForgetUserResultSuccess()
        }

        @JvmStatic
        fun dispatchFetchForgetStatusNotScheduled(dispatcher: UserDeletionListenerDispatcher) {
            dispatcher.wrappedListener?.onFetchForgetStatusNotScheduled()
        }

        @JvmStatic
        fun dispatchShowAccountDeletionFormIfRequiredExternally(dispatcher: UserDeletionListenerDispatcher, status: ForgetUserStatus) {
            dispatcher.wrappedListener?.onShowAccountDeletionFormIfRequiredExternally(status)
        }

        @JvmStatic
        fun dispatchShowAccountDeletionFormIfRequiredSuccess(dispatcher: UserDeletionListenerDispatcher, status: ForgetUserStatus?) {
            // The nullable status reaches the listener exactly as received, so the listener must
            // handle null itself.
            dispatcher.wrappedListener?.onShowAccountDeletionFormIfRequiredSuccess(status)
        }

        @JvmStatic
        fun dispatchForgetUserResultSuccess(dispatcher: UserDeletionListenerDispatcher, result: ForgetUserResult) {
            dispatcher.wrappedListener?.onForgetUserResultSuccess(result)
        }

        @JvmStatic
        fun dispatchFetchForgetStatusScheduled(dispatcher: UserDeletionListenerDispatcher, status: ForgetUserStatus) {
            dispatcher.wrappedListener?.onFetchForgetStatusScheduled(status)
        }
    }
}
