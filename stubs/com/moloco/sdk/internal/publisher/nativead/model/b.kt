// Stands in for the Moloco SDK's native image asset (short name b): the image's URL (c).
package com.moloco.sdk.internal.publisher.nativead.model

class b(id: Int, required: Boolean, @JvmField val c: String) : e(id, required), NativeAdModel
