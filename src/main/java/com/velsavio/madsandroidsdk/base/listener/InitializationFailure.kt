/*
 * Immutable value pairing a FailureReason with a human-readable failure message.
 */
package com.velsavio.madsandroidsdk.base.listener

data class InitializationFailure(val reason: FailureReason, val message: String)
