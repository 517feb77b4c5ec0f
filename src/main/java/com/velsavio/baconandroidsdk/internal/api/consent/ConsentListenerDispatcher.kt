/*
 * Turns internal consent events into calls on an optional ConsentListener. Each completion method
 * ends its ApiOperation through ApiCoordinator.finishApi with success true or false. It then hands
 * a task object carrying this dispatcher and the payload to ThreadHandler.dispatchOnMainThread.
 * The public notify methods forward those payloads to the listener. Callers never pass ConsentData
 * in; it is read from consentDataSupplier on the calling thread before dispatch. The two
 * "Externally" events finish no operation and only forward the consent type.
 */
package com.velsavio.baconandroidsdk.internal.api.consent

import com.velsavio.baconandroidsdk.api.ConsentListener
import com.velsavio.baconandroidsdk.internal.api.ApiCoordinator
import com.velsavio.baconandroidsdk.internal.api.ApiOperation
import com.velsavio.baconandroidsdk.internal.thread.ThreadHandler
import com.velsavio.baconandroidsdk.model.Failure
import com.velsavio.baconandroidsdk.model.consent.ConsentData
import com.velsavio.baconandroidsdk.model.consent.ConsentType

/**
 * setupFinishedCallback is invoked only from setupConsent and never on setup failure.
 * consentDataSupplier is invoked once per event that carries ConsentData.
 */
internal class ConsentListenerDispatcher(
    private val consentDataSupplier: () -> ConsentData,
    private val setupFinishedCallback: () -> Unit,
    private val listener: ConsentListener?
) : ConsentInternalListener {

    /**
     * This path finishes DATA before reading the supplier, unlike the other success paths. If the
     * supplier throws, the operation is already recorded as finished but the listener is never
     * notified.
     */
    override fun requestConsentData() {
        ApiCoordinator.finishApi(ApiOperation.DATA, true)
        val consentData = consentDataSupplier.invoke()
        ThreadHandler.dispatchOnMainThread(ConsentDataAction(this, consentData, 0))
    }

    override fun onConsentDataFailure(failure: Failure) {
        ApiCoordinator.finishApi(ApiOperation.DATA, false)
        ThreadHandler.dispatchOnMainThread(ConsentFailureAction(this, failure, 1))
    }

    /**
     * Data is read first, then SETUP is finished, then setupFinishedCallback runs synchronously,
     * and only then is the success notification queued. A throwing supplier therefore leaves SETUP
     * unfinished and the callback uncalled.
     */
    override fun setupConsent() {
        val consentData = consentDataSupplier.invoke()
        ApiCoordinator.finishApi(ApiOperation.SETUP, true)
        setupFinishedCallback()
        ThreadHandler.dispatchOnMainThread(ConsentDataAction(this, consentData, 1))
    }

    override fun onSetupFailure(failure: Failure) {
        ApiCoordinator.finishApi(ApiOperation.SETUP, false)
        ThreadHandler.dispatchOnMainThread(ConsentFailureAction(this, failure, 2))
    }

    /**
     * There is no ApiCoordinator call here; external handling is only forwarded as an event.
     */
    override fun onManageConsentFormExternally(consentType: ConsentType) {
        ThreadHandler.dispatchOnMainThread(ConsentTypeTask(this, consentType, 0))
    }

    override fun manageConsentForm(consentType: ConsentType) {
        val consentData = consentDataSupplier.invoke()
        ApiCoordinator.finishApi(ApiOperation.MANAGE, true)
        ThreadHandler.dispatchOnMainThread(ConsentDataTask(this, consentType, consentData, 0))
    }

    /**
     * Even on failure the current ConsentData is read and passed along, so the listener receives
     * both the data and the failure.
     */
    override fun manageConsentFormFailed(consentType: ConsentType, failure: Failure) {
        val consentData = consentDataSupplier.invoke()
        ApiCoordinator.finishApi(ApiOperation.MANAGE, false)
        ThreadHandler.dispatchOnMainThread(ConsentFailureTask(this, consentType, consentData, failure, 0))
    }

    override fun onShowConsentFormIfRequiredExternally(consentType: ConsentType) {
        ThreadHandler.dispatchOnMainThread(ConsentTypeTask(this, consentType, 1))
    }

    override fun showConsentFormIfRequired(consentType: ConsentType) {
        val consentData = consentDataSupplier.invoke()
        ApiCoordinator.finishApi(ApiOperation.REQUEST, true)
        ThreadHandler.dispatchOnMainThread(ConsentDataTask(this, consentType, consentData, 1))
    }

    override fun showConsentFormIfRequiredFailed(consentType: ConsentType, failure: Failure) {
        val consentData = consentDataSupplier.invoke()
        ApiCoordinator.finishApi(ApiOperation.REQUEST, false)
        ThreadHandler.dispatchOnMainThread(ConsentFailureTask(this, consentType, consentData, failure, 1))
    }

    /**
     * The user answer has only a failure path here; this class dispatches no success counterpart
     * for it.
     */
    override fun onSetUserAnswerFailure(failure: Failure) {
        ApiCoordinator.finishApi(ApiOperation.SET_USER_ANSWER, false)
        ThreadHandler.dispatchOnMainThread(ConsentFailureAction(this, failure, 0))
    }

    /**
     * Each notify method is a no-op when listener is null. Otherwise it calls the matching
     * ConsentListener method on whatever thread invokes it.
     */
    fun notifyConsentDataFailure(failure: Failure) {
        listener?.onConsentDataFailure(failure)
    }

    fun notifySetupSuccess(consentData: ConsentData) {
        listener?.onSetupSuccess(consentData)
    }

    fun notifySetupFailure(failure: Failure) {
        listener?.onSetupFailure(failure)
    }

    fun notifySetUserAnswerFailure(failure: Failure) {
        listener?.onSetUserAnswerFailure(failure)
    }

    fun notifyManageConsentFormExternally(consentType: ConsentType) {
        listener?.onManageConsentFormExternally(consentType)
    }

    fun notifyShowConsentFormIfRequiredExternally(consentType: ConsentType) {
        listener?.onShowConsentFormIfRequiredExternally(consentType)
    }

    fun notifyConsentDataSuccess(consentData: ConsentData) {
        listener?.onConsentDataSuccess(consentData)
    }

    fun notifyShowConsentFormIfRequiredSuccess(consentType: ConsentType, consentData: ConsentData) {
        listener?.onShowConsentFormIfRequiredSuccess(
            consentType,
            consentData
        )
    }

    fun notifyShowConsentFormIfRequiredFailure(consentType: ConsentType, consentData: ConsentData, failure: Failure) {
        listener?.onShowConsentFormIfRequiredFailure(
            consentType,
            consentData,
            failure
        )
    }

    fun notifyManageConsentFormSuccess(
        consentType: ConsentType,
        consentData: ConsentData
    ) {
        listener?.onManageConsentFormSuccess(
            consentType,
            consentData
        )
    }

    fun notifyManageConsentFormFailure(
        consentType: ConsentType,
        consentData: ConsentData,
        failure: Failure
    ) {
        listener?.onManageConsentFormFailure(
            consentType,
            consentData,
            failure
        )
    }
}
