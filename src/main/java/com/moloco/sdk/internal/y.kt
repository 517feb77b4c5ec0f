package com.moloco.sdk.internal

/**
 * A step's result when it succeeded: a holds the value.
 */
data class y(@JvmField val a: Any?)
