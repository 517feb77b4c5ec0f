// Stand-in for Google Mobile Ads' own demand (not served by any registry): the adapter that serves an ad
// unit whose mediation settings name no other adapter, with a plain ad of each format. Requests hold
// its extras under its class.
package com.google.ads.mediation.admob;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.json.JSONObject;

import java.util.List;

public class AdMobAdapter extends Adapter {
    @Override
    public void initialize(Context context, InitializationCompleteCallback callback, List<MediationConfiguration> configurations) {
        callback.onInitializationSucceeded();
    }

    @Override
    public VersionInfo getVersionInfo() {
        // Fixed at 1.0.0 for adapter and SDK alike here, unlike Google Mobile Ads, which reports
        // the versions it actually runs.
        return new VersionInfo(1, 0, 0);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(1, 0, 0);
    }

    /** Why this source refuses the request, or null when it serves it. */
    protected AdError refuse(MediationAdConfiguration configuration) {
        // Always null here, so every request is served, unlike Google Mobile Ads, whose requests
        // can end with no fill.
        return null;
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration configuration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        AdError refusal = refuse(configuration);
        if (refusal != null) {
            callback.onFailure(refusal);
            return;
        }
        Context context = configuration.getContext();
        AdSize size = configuration.getAdSize();
        float density = context.getResources().getDisplayMetrics().density;
        // A gray placeholder takes the place of the creative that Google Mobile Ads would serve;
        // it is sized in pixels from the ad size, so BANNER (320x50 dp) at density 2 becomes
        // 640x100.
        View view = new View(context);
        view.setBackgroundColor(Color.GRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.getWidth() * density), Math.round(size.getHeight() * density)));
        MediationBannerAdCallback[] events = new MediationBannerAdCallback[1];
        view.setOnClickListener(v -> events[0].reportAdClicked());
        events[0] = callback.onSuccess(() -> view);
        // the banner is seen once it is on screen
        new Handler(Looper.getMainLooper()).post(events[0]::reportAdImpression);
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        AdError refusal = refuse(configuration);
        if (refusal != null) {
            callback.onFailure(refusal);
            return;
        }
        FullScreen ad = new FullScreen(configuration, null);
        ad.events = callback.onSuccess(ad::show);
    }

    @Override
    public void loadAppOpenAd(MediationAppOpenAdConfiguration configuration, MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback) {
        AdError refusal = refuse(configuration);
        if (refusal != null) {
            callback.onFailure(refusal);
            return;
        }
        FullScreen ad = new FullScreen(configuration, null);
        ad.events = callback.onSuccess(ad::show);
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        AdError refusal = refuse(configuration);
        if (refusal != null) {
            callback.onFailure(refusal);
            return;
        }
        JSONObject parameter = parameter(configuration);
        RewardItem reward = new Reward(parameter.optString("reward_type"), parameter.optInt("reward_amount"));
        FullScreen ad = new FullScreen(configuration, reward);
        MediationRewardedAdCallback events = callback.onSuccess(ad::show);
        ad.events = events;
        ad.rewarded = events;
    }

    /** The ad unit's server parameter (a JSON object in the mediation settings). */
    protected static JSONObject parameter(MediationAdConfiguration configuration) {
        try {
            return new JSONObject(configuration.getServerParameters().getString("parameter", "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static final class Reward implements RewardItem {
        private final String type;
        private final int amount;

        Reward(String type, int amount) {
            this.type = type;
            this.amount = amount;
        }

        @Override
        public String getType() { return type; }

        @Override
        public int getAmount() { return amount; }
    }

    /**
     * A plain full-screen ad: a dialog over the activity that plays for the ad unit's
     * "duration_ms", then pays its reward (if any) and closes. A tap on it is a click; closing it
     * early pays nothing. It shows once.
     */
    private static final class FullScreen {
        private final long durationMs;
        private final RewardItem reward;
        MediationAdCallback events;
        MediationRewardedAdCallback rewarded;
        private boolean shown;

        FullScreen(MediationAdConfiguration configuration, RewardItem reward) {
            this.durationMs = parameter(configuration).optLong("duration_ms");
            this.reward = reward;
        }

        void show(Context context) {
            if (shown || !(context instanceof Activity)) {
                AdError error = new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, shown ? "The ad has already been shown." : "The ad needs an activity to show in.", AdRequest.ERROR_DOMAIN);
                if (events instanceof MediationInterstitialAdCallback) ((MediationInterstitialAdCallback) events).onAdFailedToShow(error);
                else if (events instanceof MediationRewardedAdCallback) ((MediationRewardedAdCallback) events).onAdFailedToShow(error);
                else if (events instanceof MediationAppOpenAdCallback) ((MediationAppOpenAdCallback) events).onAdFailedToShow(error);
                return;
            }
            shown = true;
            // A blank dark gray dialog takes the place of the creative that Google Mobile Ads
            // would serve; a missing "duration_ms" reads as 0, so the delayed step runs right
            // after showing, marks the ad completed and closes it, paying any reward.
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            View content = new View(context);
            content.setBackgroundColor(Color.DKGRAY);
            content.setOnClickListener(v -> events.reportAdClicked());
            dialog.setContentView(content);
            boolean[] completed = {false};
            dialog.setOnDismissListener(d -> {
                if (completed[0] && rewarded != null) rewarded.onUserEarnedReward(reward);
                events.onAdClosed();
            });
            dialog.show();
            events.onAdOpened();
            events.reportAdImpression();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (dialog.isShowing()) {
                    completed[0] = true;
                    dialog.dismiss();
                }
            }, durationMs);
        }
    }
}
