/*
 * MAX calls onAdRevenuePaid for each paid impression. The listener builds one MediationAdInfo from
 * the ad and reports it to the owner. It then launches the impression report on a coroutine and
 * returns without waiting.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd;
import com.velsavio.madsandroidsdk.mediations.applovin.AmsReport;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinAdEvent;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinCoroutines;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * A MAX ad's paid impressions (its callers' kinds 14 to 16 take the same path):
 * each is registered with the ad with its revenue, which MAX gives in US dollars, and sent as an
 * AMS impression report.
 */
public final class AppLovinRevenueListener implements MaxAdRevenueListener {
    public final ABaseMediationAd owner;
    public final String adUnitId;

    /**
     * The kind argument is not kept, so every caller kind takes the same path.
     */
    public AppLovinRevenueListener(int kind, ABaseMediationAd owner, String adUnitId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        MediationAdInfo info = new MediationAdInfo(owner, ad.getNetworkName(), ad.getNetworkPlacement(), ad.getRevenue());
        owner.onAdImpressionRegistered(info, "USD", ad.getRevenue());
        // The timestamp is wall-clock epoch milliseconds taken when the callback runs; placement
        // and network name come from the info built above.
        AmsReport report = new AmsReport(AppLovinAdEvent.Impression, owner.getRequestId(), System.currentTimeMillis(),
                owner.getAdFormat(), adUnitId, info.getNetworkPlacement(), info.getNetworkName(), ad.getRevenue());
        // The report goes into a MultiCaseCoroutine started on AppLovinCoroutines.scope, with no
        // extra context and the default start.
        BuildersKt.launch(AppLovinCoroutines.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(report, null, 6));
    }
}
