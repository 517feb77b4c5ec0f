/*
 * Returns the same flow object, with no operators added.
 */
package com.moloco.sdk.internal.publisher

import kotlinx.coroutines.flow.Flow

/** The flows that the publisher views hand on: wrapFlow gives the flow as it is. */
object PublisherFlows {
    @JvmStatic
    fun wrapFlow(flow: Flow<*>): Flow<*> = flow
}
