@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.moloco.sdk.internal.publisher

import com.moloco.sdk.acm.recorder.c
import com.moloco.sdk.internal.ortb.d
import com.moloco.sdk.internal.services.k
import com.moloco.sdk.publisher.AdFormatType
import kotlinx.coroutines.internal.ContextScope

/** An ad loader (short name y): keeps its scope, callbacks, ad unit, format, services and timeout as given. */
class y(
    @JvmField val scope: ContextScope?,
    @JvmField val onLoad: Function1<*, *>?,
    @JvmField val adUnitId: String,
    @JvmField val onResult: Function1<*, *>?,
    @JvmField val bidHandling: d,
    @JvmField val event: com.facebook.c,
    @JvmField val adFormatType: AdFormatType,
    @JvmField val services: k,
    @JvmField val recorder: c?,
    @JvmField val timeoutProvider: Function0<*>?,
)
