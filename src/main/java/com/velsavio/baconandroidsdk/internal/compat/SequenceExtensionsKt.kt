/*
 * Feeds a sequence's elements to a caller's action through ActionDispatcher kind 0.
 */
package com.velsavio.baconandroidsdk.internal.compat

import unnamed.DelegatingSequence
import unnamed.ListenerAdapter

// The action only runs for index 0
internal fun invokeAction(
    action: Function1<Any?, Unit>,
    index: Int,
    element: Any?,
) {
    if (index == 0) {
        action(element)
    }
}

/**
 * The action reaches invokeAction through ActionDispatcher kind 0, so it is skipped unless that
 * call passes index 0.
 */
fun <T> Sequence<T>.onEach(action: Function1<T, Unit>): Sequence<T> {
    return DelegatingSequence(
        this,
        ListenerAdapter(ActionDispatcher(action, 0), 9),
        3,
    )
}
