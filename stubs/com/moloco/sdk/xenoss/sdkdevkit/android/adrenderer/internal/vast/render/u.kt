// Stands in for the Moloco SDK's video playback progress (short name u): whether it is at the start (b) and
// the position in seconds (a); made from a value alone, a countdown at its start.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import unnamed.ProgressValue

class u @JvmOverloads constructor(@JvmField val b: Boolean, @JvmField val a: ProgressValue = ProgressValue(0L)) {
    /** A countdown at its start, standing at the given seconds. */
    constructor(a: ProgressValue) : this(true, a)
}
