// Stands in for the Moloco SDK's DEC (end card) renderer (short name b): the end card creative, the video's
// render parameters and what shows them.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import com.moloco.sdk.internal.services.events.EventService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k as InstallHandler

class b(
    @JvmField val input: Any,
    @JvmField val params: Any?,
    @JvmField val skipOffset: Int,
    @JvmField val context: Context,
    @JvmField val eventService: EventService,
    @JvmField val resources: c1,
    @JvmField val installHandler: InstallHandler?,
)
