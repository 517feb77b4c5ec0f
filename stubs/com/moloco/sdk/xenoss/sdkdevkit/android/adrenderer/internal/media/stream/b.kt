// Stands in for the Moloco SDK's state of a media download in progress (short name b): the stream
// state that callers read (a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

class b(@JvmField @Volatile var a: StreamSource)
