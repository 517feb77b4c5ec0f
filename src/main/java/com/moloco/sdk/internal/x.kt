package com.moloco.sdk.internal

/**
 * A step's result when it failed: a holds the error, for the caller to report or map.
 */
data class x(@JvmField val a: Any?)
