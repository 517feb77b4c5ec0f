/*
 * Runs an AdInfoReportJob on the default coroutine dispatcher and watches a listener that queues
 * each call's arguments. The test checks that the publisher hears of the loaded bid exactly once,
 * through the three-argument success callback. That call carries the ad unit id, the price, the
 * creative id, the given timestamp and the bid's response extension.
 */
package com.moloco.sdk.internal.publisher.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.ortb.model.BidExt;
import com.moloco.sdk.internal.ortb.model.ResponseExt;
import com.moloco.sdk.internal.publisher.InternalAdLoadListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class AdInfoReportJobTest {
    @Test
    public void aLoadedBidIsReportedOnceWithItsPriceCreativeTimeAndResponse() throws Exception {
        // Capacity 2 leaves room to record one unexpected extra call, which the last poll would
        // then see.
        BlockingQueue<Object[]> heard = new ArrayBlockingQueue<>(2);
        // Each callback stores its arguments as an array, so the array's length shows which one
        // ran: 3 only for the timed success.
        InternalAdLoadListener publisher = new InternalAdLoadListener() {
            @Override
            public void onAdLoadSuccess(MolocoAd molocoAd, long timestampMs, ResponseExt responseExt) {
                heard.add(new Object[] {molocoAd, timestampMs, responseExt});
            }

            @Override
            public void onAdLoadSuccess(MolocoAd molocoAd) {
                heard.add(new Object[] {molocoAd});
            }

            @Override
            public void onAdLoadFailed(MolocoAdError molocoAdError) {
                heard.add(new Object[] {molocoAdError});
            }
        };
        ResponseExt response = new ResponseExt();
        Bid bid = new Bid("<native/>", 2.25f, null, new BidExt(response), "creative-7", null);

        // launch returns at once and the job runs on a background thread, so the test waits on the
        // queue instead of on the job.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new AdInfoReportJob(publisher, new NativeAdLoader("native-unit", publisher, null, null, 0L, EmptyCoroutineContext.INSTANCE), bid, 1234L, null));

        Object[] call = heard.poll(5, TimeUnit.SECONDS);
        assertEquals(3, call.length);
        // The revenue 2.25 is the bid price 2.25f, and the unit id comes from the loader, not from
        // the bid.
        assertEquals("MolocoAd(adUnitId=native-unit, revenue=2.25, creativeId=creative-7)", call[0].toString());
        assertEquals(1234L, call[1]);
        // The ResponseExt held by the bid's extension is passed on as the same instance.
        assertSame(response, call[2]);
        // No second call arrives within 200 ms, so the report is sent only once.
        assertEquals(null, heard.poll(200, TimeUnit.MILLISECONDS));
    }
}
