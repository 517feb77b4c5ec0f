// Stands in for the Moloco SDK's VAST ad show listener (short name z0): a(flag) for the states that
// carry one, b() and c() for the two states that carry none.
package com.moloco.sdk.internal.publisher

interface z0 {
    fun a(flag: Boolean)

    fun b()

    fun c()
}
