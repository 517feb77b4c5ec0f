// Stands in for the Moloco SDK's VAST companion ad (short name g): the companion creative and what shows it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import android.content.Context
import com.moloco.sdk.internal.services.events.EventService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k as InstallHandler

class g(
    @JvmField val input: Any,
    @JvmField val skipOffset: Int,
    @JvmField val context: Context,
    @JvmField val eventService: EventService,
    @JvmField val resources: c1,
    @JvmField val shouldPauseOnClick: Boolean,
    @JvmField val installHandler: InstallHandler?,
)
