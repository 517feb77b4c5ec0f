// Stands in for the Moloco SDK's native video asset (short name d): the URL of its VAST document (c).
package com.moloco.sdk.internal.publisher.nativead.model

class d(id: Int, required: Boolean, @JvmField val c: String) : e(id, required), NativeAdDescriptor
