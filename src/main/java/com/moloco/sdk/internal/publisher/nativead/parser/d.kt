/*
 * Starts o.k for every asset at once in the given scope, each with the same downloader and time
 * budget, then pairs each asset with its result in list order. With kind 2, the first result of
 * type x ends the block by throwing [a] built from that result's field a; any other kind returns
 * every pair as it is.
 */
package com.moloco.sdk.internal.publisher.nativead.parser

import com.facebook.appevents.o
import com.moloco.sdk.internal.publisher.nativead.model.e
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Prepares a group of native assets at once, each through o.k within the time budget, and gives
 * each asset with its result, in the order of the assets. Kind 2 is the group the ad needs: the
 * first failure there ends the group with [a]. Kind 1 is the rest: failures stay in the results.
 */
class d(
    @JvmField val assets: List<e>,
    @JvmField val vastDownloader: Lazy<*>,
    val timeBudget: Duration,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> List<Pair<e, Any>> {
    override suspend fun invoke(scope: CoroutineScope): List<Pair<e, Any>> {
        // awaitAll keeps the asset order and rethrows if any child throws, cancelling the rest.
        val results = assets.map { asset ->
            scope.async { asset to o.k(asset, vastDownloader, timeBudget) }
        }.awaitAll()
        if (kind == 2) {
            results.firstOrNull { it.second is com.moloco.sdk.internal.x }?.let {
                throw a((it.second as com.moloco.sdk.internal.x).a)
            }
        }
        return results
    }
}
