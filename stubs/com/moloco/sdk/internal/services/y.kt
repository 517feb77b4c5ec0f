// Stands in for the Moloco SDK's web view tracking options (short name y): the loaded ad's resources and the
// event service that the web view reports through.
package com.moloco.sdk.internal.services

import com.moloco.sdk.internal.services.events.EventService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c1

class y(@JvmField val resources: c1, @JvmField val eventService: EventService)
