package com.moloco.sdk.internal.publisher.nativead.parser

/**
 * The failure of an asset that the native ad needs: it ends the preparation of the whole ad, with
 * the asset's error.
 */
class a(@JvmField val a: Any?) : Exception("Failed to prepare a required asset: $a")
