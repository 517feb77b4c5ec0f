// Stands in for the Moloco SDK's native data asset (short name c): its value.
package com.moloco.sdk.internal.publisher.nativead.model

class c(id: Int, required: Boolean, @JvmField val c: String) : e(id, required)
