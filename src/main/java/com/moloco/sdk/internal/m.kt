package com.moloco.sdk.internal

/**
 * An error of a step: a describes it and b is its code (-1 when the step threw).
 */
data class m(@JvmField val a: String, @JvmField val b: Int)
