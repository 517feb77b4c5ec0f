// Stands in for the Moloco SDK's native title asset (short name a): its text.
package com.moloco.sdk.internal.publisher.nativead.model

class a(id: Int, required: Boolean, @JvmField val c: String) : e(id, required)
