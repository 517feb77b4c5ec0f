/*
 * Mutable per-load flags: priority off, no retries and not retrying until a caller changes them.
 */
package com.velsavio.madsandroidsdk.parameters

/**
 * Base of the load parameters: the queue priority and the retry state of one load.
 */
abstract class AAdLoadParameters {
    var highPriority: Boolean = false
    var retryCounter: Int = 0
    var isRetrying: Boolean = false
}
