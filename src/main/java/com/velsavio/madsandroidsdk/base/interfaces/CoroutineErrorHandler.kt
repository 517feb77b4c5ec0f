package com.velsavio.madsandroidsdk.base.interfaces

import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * CoroutineErrorHandler is a class that handles exceptions that occur in the coroutine scope of an ad.
 */
class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key, private val ad: ABaseMediationAd) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Sets the ad state to failed if it was being displayed and logs the exception.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only a failure during display marks the ad Failed; exceptions in any other state leave
        // the state unchanged and are just logged.
        if (ad.currentState == ABaseMediationAd.AdState.Displaying || ad.currentState == ABaseMediationAd.AdState.Displayed){
            ad.setAdCurrentState(ABaseMediationAd.AdState.Failed)
        }

        // exception.message may be null, which the template prints as "null".
        MediationUtils.log(LogLevel.ERROR, "${ad.adFormat.name} - Coroutine scope exception - ${exception.message}")

        // The stack trace is printed in addition to the log line.
        exception.printStackTrace()
    }
}
