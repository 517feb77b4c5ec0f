/*
 * Receives AdListener banner events and routes each one by the kind fixed at construction. For
 * kinds 0 and 1, a callback first runs the AdListener default and then calls the same-named method
 * on the owner's listener. Load failures also detach the ad view from its container first. For
 * other kinds the owner is a mediation banner: the adapter reads the response info of the banner's
 * current ad view, packs the network name and ad source id into a MediationAdInfo, and hands it to
 * the banner's matching callback. The owner's type must match the kind, or the first event fails
 * its cast.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.mediations.admob.MediationBannerBase;

import kotlin.text.StringsKt;

/**
 * Kinds 0 and 1 forward events to a holder's listener,
 * any other kind reports them to a mediation banner.
 */
public final class AdListenerAdapter extends AdListener {

    /**
     * Cast on every event: ContainerAdHolder for kind 0, FullscreenAdHolder for kind 1, and
     * MediationBannerBase for any other value.
     */
    public final Object owner;

    /**
     * Only 0 and 1 are special-cased; every other value, negative ones included, takes the
     * mediation path.
     */
    public final int kind;

    /**
     * Fields are only assigned here, so a mismatch between kind and owner surfaces later as a
     * ClassCastException in the first callback.
     */
    public AdListenerAdapter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 0:
                super.onAdClicked();
                ((ContainerAdHolder) this.owner).listener.onAdClicked();
                return;
            case 1:
                super.onAdClicked();
                ((FullscreenAdHolder) this.owner).listener.onAdClicked();
                return;
            default: {
                // The ad view is read at event time rather than captured. If the view or its
                // response info is null, the else branch reports a MediationAdInfo with a null
                // name and a null id.
                MediationBannerBase mediationBannerBase = (MediationBannerBase) this.owner;
                BaseAdView adView = (AdView) mediationBannerBase.adView;
                ResponseInfo responseInfo = adView != null ? adView.getResponseInfo() : null;
                MediationAdInfo info;
                if (responseInfo != null) {
                    String adapterClassName = responseInfo.getMediationAdapterClassName();
                    // The network name is the mediation adapter class name as reported. Only when
                    // that name is non-empty and contains the first literal, ignoring case, are
                    // all case-sensitive occurrences of the second literal deleted. A null or
                    // empty name passes through unchanged.
                    String networkName = adapterClassName != null && adapterClassName.length() != 0
                            && StringsKt.contains(adapterClassName, "amazon", true)
                            ? StringsKt.replace(adapterClassName, "admob", "", false)
                            : adapterClassName;
                    // The ad source id comes from the adapter that served the ad; if none is
                    // reported, the id is null while the name may still be set.
                    AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                    // The fourth field is left null on this path.
                    info = new MediationAdInfo(mediationBannerBase, networkName,
                            loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceId() : null, null);
                } else {
                    info = new MediationAdInfo(mediationBannerBase, null, null, null);
                }
                mediationBannerBase.onAdClicked(info);
                return;
            }
        }
    }

    @Override
    public final void onAdClosed() {
        // Uses the same routing and MediationAdInfo building as onAdClicked; on the mediation path
        // a close is reported to the banner as a dismissal.
        switch (this.kind) {
            case 0:
                super.onAdClosed();
                ((ContainerAdHolder) this.owner).listener.onAdClosed();
                return;
            case 1:
                super.onAdClosed();
                ((FullscreenAdHolder) this.owner).listener.onAdClosed();
                return;
            default: {
                MediationBannerBase mediationBannerBase = (MediationBannerBase) this.owner;
                BaseAdView adView = (AdView) mediationBannerBase.adView;
                ResponseInfo responseInfo = adView != null ? adView.getResponseInfo() : null;
                MediationAdInfo info;
                if (responseInfo != null) {
                    String adapterClassName = responseInfo.getMediationAdapterClassName();
                    String networkName = adapterClassName != null && adapterClassName.length() != 0
                            && StringsKt.contains(adapterClassName, "amazon", true)
                            ? StringsKt.replace(adapterClassName, "admob", "", false)
                            : adapterClassName;
                    AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                    info = new MediationAdInfo(mediationBannerBase, networkName,
                            loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceId() : null, null);
                } else {
                    info = new MediationAdInfo(mediationBannerBase, null, null, null);
                }
                mediationBannerBase.onAdDismissed(info);
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ViewGroup viewGroup;
        // For kinds 0 and 1 the ad view is removed from its container before the listener hears of
        // the failure. Nothing is removed if either the container or the view is null.
        switch (this.kind) {
            case 0: {
                super.onAdFailedToLoad(loadAdError);
                ContainerAdHolder containerAdHolder = (ContainerAdHolder) this.owner;
                AdContainerState adContainerState = containerAdHolder.state;
                viewGroup = adContainerState.container;
                if (viewGroup != null) {
                    AdView containerAdView = adContainerState.adView;
                    if (containerAdView != null) {
                        viewGroup.removeView(containerAdView);
                    }
                }
                // Only the numeric code and the message of the LoadAdError reach the listener.
                containerAdHolder.listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                return;
            }
            case 1: {
                super.onAdFailedToLoad(loadAdError);
                FullscreenAdHolder fullscreenAdHolder = (FullscreenAdHolder) this.owner;
                AdViewState adViewState = fullscreenAdHolder.state;
                viewGroup = adViewState.container;
                if (viewGroup != null) {
                    AdView stateAdView = adViewState.adView;
                    if (stateAdView != null) {
                        viewGroup.removeView(stateAdView);
                    }
                }
                fullscreenAdHolder.listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                return;
            }
            default: {
                // The mediation path passes the banner and its current response info (null when
                // there is no view) to one helper and the LoadAdError to another. It then hands
                // both results to onAdLoadFailed without detaching any view.
                MediationBannerBase mediationBannerBase = (MediationBannerBase) this.owner;
                BaseAdView adView = (AdView) mediationBannerBase.adView;
                mediationBannerBase.onAdLoadFailed(
                        com.facebook.appevents.k.e(mediationBannerBase, adView != null ? adView.getResponseInfo() : null),
                        com.facebook.appevents.k.j(loadAdError));
                return;
            }
        }
    }

    @Override
    public final void onAdImpression() {
        // Kinds other than 0 and 1 ignore impressions entirely, including the base AdListener
        // call.
        int i = this.kind;
        if (i == 0) {
            super.onAdImpression();
            ((ContainerAdHolder) this.owner).listener.onAdImpression();
        } else if (i == 1) {
            super.onAdImpression();
            ((FullscreenAdHolder) this.owner).listener.onAdImpression();
        }
    }

    @Override
    public final void onAdLoaded() {
        // The mediation path builds the same MediationAdInfo as onAdClicked and reports onAdLoaded
        // with it.
        switch (this.kind) {
            case 0:
                super.onAdLoaded();
                ((ContainerAdHolder) this.owner).listener.onAdLoaded();
                return;
            case 1:
                super.onAdLoaded();
                ((FullscreenAdHolder) this.owner).listener.onAdLoaded();
                return;
            default: {
                MediationBannerBase mediationBannerBase = (MediationBannerBase) this.owner;
                BaseAdView adView = (AdView) mediationBannerBase.adView;
                ResponseInfo responseInfo = adView != null ? adView.getResponseInfo() : null;
                MediationAdInfo info;
                if (responseInfo != null) {
                    String adapterClassName = responseInfo.getMediationAdapterClassName();
                    String networkName = adapterClassName != null && adapterClassName.length() != 0
                            && StringsKt.contains(adapterClassName, "amazon", true)
                            ? StringsKt.replace(adapterClassName, "admob", "", false)
                            : adapterClassName;
                    AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                    info = new MediationAdInfo(mediationBannerBase, networkName,
                            loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceId() : null, null);
                } else {
                    info = new MediationAdInfo(mediationBannerBase, null, null, null);
                }
                mediationBannerBase.onAdLoaded(info);
                return;
            }
        }
    }

    private final void reset() {
    }

    @Override
    public final void onAdOpened() {
        // When a banner opens its ad, the mediation path reports it as onAdShown.
        switch (this.kind) {
            case 0:
                super.onAdOpened();
                ((ContainerAdHolder) this.owner).listener.onAdOpened();
                return;
            case 1:
                super.onAdOpened();
                ((FullscreenAdHolder) this.owner).listener.onAdOpened();
                return;
            default: {
                MediationBannerBase mediationBannerBase = (MediationBannerBase) this.owner;
                BaseAdView adView = (AdView) mediationBannerBase.adView;
                ResponseInfo responseInfo = adView != null ? adView.getResponseInfo() : null;
                MediationAdInfo info;
                if (responseInfo != null) {
                    String adapterClassName = responseInfo.getMediationAdapterClassName();
                    String networkName = adapterClassName != null && adapterClassName.length() != 0
                            && StringsKt.contains(adapterClassName, "amazon", true)
                            ? StringsKt.replace(adapterClassName, "admob", "", false)
                            : adapterClassName;
                    AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                    info = new MediationAdInfo(mediationBannerBase, networkName,
                            loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceId() : null, null);
                } else {
                    info = new MediationAdInfo(mediationBannerBase, null, null, null);
                }
                mediationBannerBase.onAdShown(info);
                return;
            }
        }
    }
}
