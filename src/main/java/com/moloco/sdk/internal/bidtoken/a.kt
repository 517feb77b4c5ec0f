package com.moloco.sdk.internal.bidtoken

/**
 * What a bid token's payload says of the token: a is its expiry ("exp"), in seconds since the epoch.
 */
data class a(@JvmField val a: Long)
