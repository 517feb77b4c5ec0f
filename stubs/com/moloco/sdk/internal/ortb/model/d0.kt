// Stands in for the Moloco SDK's bid model of an ad button (short name d0): the button's kind and its tap area in dp.
package com.moloco.sdk.internal.ortb.model

class d0(@JvmField val type: String, @JvmField val width: Float, @JvmField val height: Float)
