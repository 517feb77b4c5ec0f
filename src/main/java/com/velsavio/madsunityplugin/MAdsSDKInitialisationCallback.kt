/*
 * Declares the callbacks that report whether SDK initialisation completed or failed, with an error
 * message on failure.
 */
package com.velsavio.madsunityplugin

interface MAdsSDKInitialisationCallback {
    fun onInitialisationCompleted()
    fun onInitialisationFailed(error: String)
}
