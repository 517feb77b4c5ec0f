// Stands in for the Moloco SDK's VAST show step (short name a): starts the VAST activity for the
// shared ad. The listener and the watermark are handed in; what the SDK does with them while the ad
// shows is described nowhere. It gives no job of its own (null).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.content.Context
import android.content.Intent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.p
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class a(
    @JvmField val listener: (Any?) -> Any?,
    @JvmField val context: Context,
    @JvmField val options: p,
    @JvmField val watermark: String?,
    @JvmField val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        context.startActivity(Intent(context, VastActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return null
    }
}
