// Stands in for the Moloco SDK's VAST creative resource (short name i0): static, HTML or iframe.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

abstract class i0
