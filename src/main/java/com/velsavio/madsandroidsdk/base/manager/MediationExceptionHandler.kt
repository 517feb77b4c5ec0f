package com.velsavio.madsandroidsdk.base.manager

import com.velsavio.madsandroidsdk.base.listener.FailureReason
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Dedicated Coroutine Exception Handler for Mediations.
 * Handles uncaught exceptions from coroutines launched within AMediationManager.
 *
 * @param manager The AMediationManager instance this handler is associated with.
 */
class MediationExceptionHandler(private val manager: AMediationManager, key: CoroutineExceptionHandler.Key,) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Handles the uncaught exception.
     * Logs the error and handles the initialization failure if the manager is currently initializing.
     *
     * @param context The coroutine context.
     * @param exception The uncaught exception.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The message is built once and reused for both the failure report and the log, so both
        // carry the mediation name and a fallback text when the exception has no message.
        val message: String =
            "MAdsSDK - ${manager.mediation.name} - Coroutine Exception - ${exception.message ?: "Unknown exception"}"
        // Only an in-progress initialization is reported as failed; in any other state the
        // exception is only logged, so an already-initialized manager is not flipped to a failure.
        when (manager.managerState) {
            AMediationManager.ManagerState.Initializing -> {
                manager.mediationInitializationFailure(FailureReason.Unknown, message)
            }
            else -> {
                // Do nothing
            }
        }
        MediationUtils.log(LogLevel.ERROR, message)
        // Printed after logging so the stack trace is kept even when the log level filters the
        // error line.
        exception.printStackTrace()
    }
}
