// Stands in for the Moloco SDK's prepared native assets (short name n): titles, images, data and videos by
// asset id, and the failures of the assets that could not be prepared.
package com.moloco.sdk.internal.publisher.nativead.model

class n(
    @JvmField val a: Map<Int, Any>,
    @JvmField val b: Map<Int, Any>,
    @JvmField val c: Map<Int, Any>,
    @JvmField val d: Map<Int, Any>,
    @JvmField val e: List<Pair<Any?, Any?>>,
)
