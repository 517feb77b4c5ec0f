/*
 * Base class for full-screen formats. Subclasses supply the format; load stores the listener and
 * lets the loader's callback set instance. showAd builds a plain text layout of title, body and
 * call to action inside a dialog. load must run before showAd, since every showAd outcome goes
 * through the listener. Dismissing the dialog reports through onClosed, which subclasses may
 * override.
 */
package com.lormetix.adn.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetix.adn.core.AdInstance;
import com.lormetix.adn.lifecycle.AppLifecycle;
import com.lormetix.adn.loader.AdLoaderFactory;

/**
 * An ad that covers the screen: it loads one ad and shows it once, in a full-screen dialog over
 * its activity, or over the activity on top when it was loaded with another context; a tap opens
 * the ad's address, closing the dialog dismisses it.
 */
public abstract class FullScreenAd {
    public final Context context;
    public final String adUnitId;
    public final AdLoaderFactory loader;
    public AdInstance instance;
    public LormeTixAdListener listener;
    public Dialog dialog;

    protected FullScreenAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        // One loader per ad unit, created at construction and reused for every load.
        this.loader = AdLoaderFactory.create(adUnitId);
    }

    protected abstract LormeTixAdFormat format();

    protected void load(AdConfig config, LormeTixAdListener adListener) {
        this.listener = adListener;
        // Every completed load assigns instance, so a later load replaces an earlier ad whether or
        // not that ad was shown.
        loader.loadFor(config, format(), listener, loaded -> instance = loaded);
    }

    public boolean isValid() {
        return instance != null && instance.isValid();
    }

    public void showAd() {
        if (!isValid()) {
            // When nothing has loaded, the failure carries a null ad. If load was never called,
            // listener is null and this call throws.
            listener.onAdShowFailed(instance == null ? null : instance.ad, new LormeTixAdError(LormeTixAdError.CODE_SHOW, "Ad not ready"));
            return;
        }
        // A context that is not an activity falls back to the top activity that AppLifecycle
        // tracks.
        Activity activity = context instanceof Activity ? (Activity) context : AppLifecycle.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            listener.onAdShowFailed(instance.ad, new LormeTixAdError(LormeTixAdError.CODE_SHOW, "No activity to show in"));
            return;
        }
        instance.shown = true;
        // The ad is copied into a local, so the click and dismiss handlers keep this ad even if a
        // new load replaces instance.
        AdInstance shown = instance;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(shown.title);
        TextView body = new TextView(activity);
        body.setText(shown.body);
        TextView action = new TextView(activity);
        action.setText(shown.callToAction);
        content.addView(title);
        content.addView(body);
        content.addView(action);
        // A tap anywhere on the content clicks the ad, not just on the action text.
        content.setOnClickListener(v -> shown.click(activity));
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Any dismissal, by the user or by code, reaches onClosed with the ad that was shown.
        dialog.setOnDismissListener(d -> onClosed(shown));
        dialog.show();
        // The impression is recorded only after show returns, so a failure inside show records
        // none.
        shown.impression();
    }

    protected void onClosed(AdInstance shown) {
        listener.onAdDismissed(shown.ad);
    }
}
