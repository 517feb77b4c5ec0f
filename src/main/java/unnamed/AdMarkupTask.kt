/*
 * A suspend function value whose result is the reference's content after the check.
 */
package unnamed

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.f0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Finds the MRAID markup of a VAST resource: an HTML resource that loads mraid.js is MRAID markup
 * and goes into the reference; any other resource leaves it empty.
 */
class AdMarkupTask(
    @JvmField val markup: ValueRef,
    @JvmField val resource: i0,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any other resource type, or a null a.a, leaves html null.
        val html = (resource as? f0)?.a?.a
        // A plain substring test, so markup that mentions mraid.js anywhere counts.
        if (html != null && html.contains("mraid.js")) {
            markup.value = html
        }
        // When nothing matched, the caller gets whatever the reference held before.
        return markup.value
    }
}
