// Stands in for the Moloco SDK's native ad asset (short name e): its id (a) and whether the ad needs it (b).
package com.moloco.sdk.internal.publisher.nativead.model

abstract class e(@JvmField val a: Int, @JvmField val b: Boolean)
