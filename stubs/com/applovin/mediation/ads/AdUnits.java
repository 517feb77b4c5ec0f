// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.MaxReward;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Consumer;

/**
 * What the real SDK's servers answer for each ad unit, read from the app's asset
 * {@value #SETTINGS_ASSET}: {"ad_units": {"unit id": {"network": "AppLovin", "placement": "p",
 * "revenue": 0.002, "reward_label": "coins", "reward_amount": 5, "duration_ms": 0}}}. A load
 * answers with the unit's ad, or with the error its request calls for.
 */
public final class AdUnits {
    public static final String SETTINGS_ASSET = "applovin_max_ad_units.json";

    private AdUnits() {}

    static final class Ad implements MaxAd {
        final String adUnitId;
        final MaxAdFormat format;
        final JSONObject unit;
        String placement;

        Ad(String adUnitId, MaxAdFormat format, JSONObject unit) {
            this.adUnitId = adUnitId;
            this.format = format;
            this.unit = unit;
        }

        @Override public String getAdUnitId() { return adUnitId; }

        @Override public MaxAdFormat getFormat() { return format; }

        @Override public String getNetworkName() { return unit.optString("network", "AppLovin"); }

        @Override public String getNetworkPlacement() { return unit.optString("placement", adUnitId); }

        @Override public String getPlacement() { return placement; }

        @Override public double getRevenue() { return unit.optDouble("revenue", 0); }

        MaxReward reward() {
            String label = unit.optString("reward_label");
            int amount = unit.optInt("reward_amount");
            return new MaxReward() {
                @Override public String getLabel() { return label; }

                @Override public int getAmount() { return amount; }
            };
        }

        @Override
        public String toString() {
            return "MaxAd{" + adUnitId + ", " + format + ", " + getNetworkName() + ", " + getNetworkPlacement() + ", " + getRevenue() + "}";
        }
    }

    static MaxError error(int code, String message) {
        return new MaxError() {
            @Override public int getCode() { return code; }

            @Override public String getMessage() { return message; }

            @Override public String toString() { return "MaxError{" + code + ", " + message + "}"; }
        };
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Loads the unit's ad; the answer arrives on the main thread. An Amazon bid among the local
     * extras ("amazon_ad_response") is served by MAX's Amazon adapter: the ad comes from network
     * "Amazon" at the bid's slot.
     */
    static void load(String adUnitId, MaxAdFormat format, Map<String, Object> localExtras, Consumer<Ad> loaded,
            Consumer<MaxError> failed) {
        AppLovinSdk sdk = AppLovinSdk.current();
        AppLovinSdkConfiguration configuration = sdk == null ? null : sdk.getConfiguration();
        MaxError error = null;
        JSONObject unit = null;
        if (adUnitId == null || adUnitId.isEmpty()) {
            error = error(MaxErrorCode.INVALID_AD_UNIT_ID, "The ad unit id is empty.");
        } else if (configuration == null) {
            error = error(MaxErrorCode.SDK_NOT_INITIALIZED, "The SDK has not been initialized.");
        } else if (!configuration.getInitializationConfiguration().getAdUnitIds().isEmpty()
                && !configuration.getInitializationConfiguration().getAdUnitIds().contains(adUnitId)) {
            error = error(MaxErrorCode.INVALID_AD_UNIT_ID, "Ad unit " + adUnitId + " is not among those the SDK was started with.");
        } else {
            // Ads here come from the bundled asset, not from the SDK's servers as in the AppLovin
            // MAX SDK, so an ad unit absent from the file always answers no fill.
            unit = settings(sdk.getContext()).optJSONObject(adUnitId);
            if (unit == null) {
                error = error(MaxErrorCode.NO_FILL, "No fill.");
            } else if (localExtras.get("amazon_ad_response") instanceof DTBAdResponse) {
                DTBAdResponse bid = (DTBAdResponse) localExtras.get("amazon_ad_response");
                try {
                    unit = new JSONObject(unit.toString()).put("network", "Amazon").put("placement", bid.getDTBAds().get(0).getSlotUUID());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        MaxError failure = error;
        Ad ad = unit == null ? null : new Ad(adUnitId, format, unit);
        post(() -> {
            if (failure != null) failed.accept(failure);
            else loaded.accept(ad);
        });
    }

    private static JSONObject settings(Context context) {
        try (InputStream in = context.getAssets().open(SETTINGS_ASSET)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("ad_units");
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** What a full-screen play tells its ad's listeners. */
    interface Play {
        void displayed();

        void clicked();

        void completed();

        void hidden();
    }

    /**
     * A plain full-screen play: a dialog over the activity for the unit's "duration_ms"; a tap is a
     * click; playing to the end completes it (a reward is paid), then it hides.
     */
    static void play(Activity activity, Ad ad, Play play) {
        // The play is a plain gray dialog in this stub, unlike the SDK, which shows the winning
        // network's creative; without "duration_ms" the delay is 0, so the ad completes and hides
        // at once.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(activity);
        content.setBackgroundColor(Color.DKGRAY);
        content.setOnClickListener(v -> play.clicked());
        dialog.setContentView(content);
        boolean[] completed = {false};
        dialog.setOnDismissListener(d -> {
            if (completed[0]) play.completed();
            play.hidden();
        });
        dialog.show();
        play.displayed();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) {
                completed[0] = true;
                dialog.dismiss();
            }
        }, ad.unit.optLong("duration_ms"));
    }
}
