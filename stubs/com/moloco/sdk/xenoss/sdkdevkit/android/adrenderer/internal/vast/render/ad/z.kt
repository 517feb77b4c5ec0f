// Stands in for the Moloco SDK's VAST ad part (short name z): the part type t under the name that the state
// checks cast to.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

typealias z = t
