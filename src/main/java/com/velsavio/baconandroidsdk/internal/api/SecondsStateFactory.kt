package com.velsavio.baconandroidsdk.internal.api

import unnamed.MutableObservedState

/** Makes the state of a countdown's seconds left, starting at the given seconds (kind 1). */
class SecondsStateFactory(@JvmField val seconds: Int, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = MutableObservedState(seconds)
}
