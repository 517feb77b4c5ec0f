// Stands in for the Moloco SDK's VAST static resource types (short name n).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

enum class n {
    Image,
    JavaScript,
}
