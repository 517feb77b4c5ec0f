/*
 * Callback for the end of initialization; AMediationManager hands the listener on once per
 * initialize call and then drops it.
 */
package com.velsavio.madsandroidsdk.base.listener

/**
 * Told once the SDK's initialisation ends: the mediation is ready, or why it failed.
 */
interface IMAdsInitializationListener {
    fun onInitialized()

    fun onFailedToInitialize(failureReason: InitializationFailure)
}
