package com.velsavio.baconandroidsdk.internal.api.deletion

import com.velsavio.baconandroidsdk.api.UserDeletionListener
import com.velsavio.baconandroidsdk.internal.api.ApiCoordinator
import com.velsavio.baconandroidsdk.internal.api.ApiOperation
import com.velsavio.baconandroidsdk.internal.thread.ThreadHandler
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.forget.ForgetUserResult
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus

/**
 * Wraps a caller listener so each result first closes its operation in ApiCoordinator, then
 * reaches the caller on the main thread. A null listener is allowed: the operation is still
 * finished and nothing is delivered.
 */
internal class UserDeletionListenerDispatcher(private val wrappedListener: UserDeletionListener?) :
    UserDeletionListener {

    override fun onCancelForgetUserResultFailure(failure: Failure) {
        // finishApi runs on the calling thread before the hop, so the operation is marked finished
        // even if the main-thread post runs later.
        ApiCoordinator.finishApi(ApiOperation.CANCEL_FORGET_USER, false)
        ThreadHandler.runOnMainThread { wrappedListener?.onCancelForgetUserResultFailure(failure) }
    }

    override fun onCancelForgetUserResultSuccess() {
        ApiCoordinator.finishApi(ApiOperation.CANCEL_FORGET_USER, true)
        ThreadHandler.runOnMainThread { wrappedListener?.onCancelForgetUserResultSuccess() }
    }

    override fun onFetchForgetStatusFailure(failure: Failure) {
        ApiCoordinator.finishApi(ApiOperation.FETCH_FORGET_STATUS, false)
        ThreadHandler.runOnMainThread { wrappedListener?.onFetchForgetStatusFailure(failure) }
    }

    /**
     * Having no scheduled deletion is a successful fetch, so it finishes with true.
     */
    override fun onFetchForgetStatusNotScheduled() {
        ApiCoordinator.finishApi(ApiOperation.FETCH_FORGET_STATUS, true)
        ThreadHandler.runOnMainThread { wrappedListener?.onFetchForgetStatusNotScheduled() }
    }

    override fun onFetchForgetStatusScheduled(status: ForgetUserStatus) {
        ApiCoordinator.finishApi(ApiOperation.FETCH_FORGET_STATUS, true)
        ThreadHandler.runOnMainThread { wrappedListener?.onFetchForgetStatusScheduled(status) }
    }

    override fun onForgetUserResultFailure(failure: Failure) {
        ApiCoordinator.finishApi(ApiOperation.FORGET_USER, false)
        ThreadHandler.runOnMainThread { wrappedListener?.onForgetUserResultFailure(failure) }
    }

    override fun onForgetUserResultSuccess(result: ForgetUserResult) {
        ApiCoordinator.finishApi(ApiOperation.FORGET_USER, true)
        ThreadHandler.runOnMainThread { wrappedListener?.onForgetUserResultSuccess(result) }
    }

    /**
     * This callback is the only one that calls no finishApi, so the operation stays open; it ends
     * only through the success or failure callbacks below.
     */
    override fun onShowAccountDeletionFormIfRequiredExternally(status: ForgetUserStatus) {
        ThreadHandler.runOnMainThread { wrappedListener?.onShowAccountDeletionFormIfRequiredExternally(status) }
    }

    override fun onShowAccountDeletionFormIfRequiredFailure(failure: Failure) {
        ApiCoordinator.finishApi(ApiOperation.SHOW_ACCOUNT_DELETION_FORM_IF_REQUIRED, false)
        ThreadHandler.runOnMainThread { wrappedListener?.onShowAccountDeletionFormIfRequiredFailure(failure) }
    }

    /**
     * Status is nullable here, and the operation still counts as a success when it is null.
     */
    override fun onShowAccountDeletionFormIfRequiredSuccess(status: ForgetUserStatus?) {
        ApiCoordinator.finishApi(ApiOperation.SHOW_ACCOUNT_DELETION_FORM_IF_REQUIRED, true)
        ThreadHandler.runOnMainThread { wrappedListener?.onShowAccountDeletionFormIfRequiredSuccess(status) }
    }
}
