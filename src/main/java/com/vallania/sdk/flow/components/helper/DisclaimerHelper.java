/*
 * Sets up the ad disclaimer for interstitial video, reward and native ads whose response carries
 * disclaimer data. initDisclaimer uses the container's concrete type to pick a trigger view and a
 * DisclaimerView. It shows the disclaimer text inside the given parent, then makes the trigger
 * visible with a DispatchingClickListener bound to this helper and the response.
 * toggleDisclaimerPopup opens a DisclaimerPopup for a view, or dismisses the one already showing,
 * and keeps the current popup in a field.
 */
package com.vallania.sdk.flow.components.helper;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.pop.DisclaimerPopup;
import com.vallania.sdk.base.common.view.DisclaimerView;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Disclaimer;
import com.vallania.sdk.flow.components.IAdContainer;
import com.vallania.sdk.flow.components.nativead.NativeImageHolder;
import com.vallania.sdk.flow.components.video.FullscreenVideoContainer;
import com.vallania.sdk.flow.components.video.NativeVideoContainer;

import unnamed.DispatchingClickListener;

/**
 * The type DisclaimerHelper
 */
public final class DisclaimerHelper {
    /**
     * The last popup created, kept so the next toggle can tell whether it is still showing and
     * dismiss it.
     */
    public DisclaimerPopup disclaimerPopup;

    public final void initDisclaimer(AdResponse adResponse, View nonWrapperView, IAdContainer adContainer) {
        try {
            // Requires a supported ad type and a non-null disclaimer; otherwise nothing is
            // changed.
            if (adResponse != null && (adResponse.isInterstitialVideoType() || adResponse.isRewardAdType() || adResponse.isNativeType()) && adResponse.getDisclaimer() != null) {
                View viewById = null;
                try {
                    // Each container type keeps its trigger in a different field. Any other
                    // container leaves both views null, so nothing visible happens.
                    if (adContainer instanceof FullscreenVideoContainer) {
                        viewById = ((FullscreenVideoContainer) adContainer).placeholderView;
                    } else if (adContainer instanceof NativeVideoContainer) {
                        viewById = ((NativeVideoContainer) adContainer).ctaView;
                    } else if (adContainer instanceof NativeImageHolder) {
                        viewById = ((NativeImageHolder) adContainer).disclaimerButton;
                    }
                } catch (Exception ignored) {
                }

                DisclaimerView disclaimerView = null;
                try {
                    if (adContainer instanceof FullscreenVideoContainer) {
                        disclaimerView = ((FullscreenVideoContainer) adContainer).disclaimerView;
                    } else if (adContainer instanceof NativeVideoContainer) {
                        disclaimerView = ((NativeVideoContainer) adContainer).disclaimerView;
                    } else if (adContainer instanceof NativeImageHolder) {
                        disclaimerView = ((NativeImageHolder) adContainer).disclaimerView;
                    }
                } catch (Exception ignored) {
                }

                if (disclaimerView != null) {
                    // When getOrt returns 2 the text is opaque white; otherwise it is a mid grey.
                    int adChoiceTxtColor = adResponse.getOrt() == 2 ? 0xffffffff : Color.parseColor("#8C8C8C");
                    // nonWrapperView must be a ViewGroup. Anything else throws ClassCastException,
                    // which the outer catch logs, and the trigger setup below is skipped.
                    disclaimerView.show((ViewGroup) nonWrapperView, adResponse.getDisclaimer().content, adResponse.getDisclaimer().title, adChoiceTxtColor);
                }
                if (viewById != null) {
                    viewById.setVisibility(View.VISIBLE);
                    viewById.setOnClickListener(new DispatchingClickListener(10, this, adResponse));
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> initDisclaimer Failed: ", e));
        }
    }

    public final void toggleDisclaimerPopup(AdResponse adResponse, View view) {
        // This line is outside the try, so a null adResponse throws to the caller.
        Disclaimer disclaimer = adResponse.getDisclaimer();
        try {
            // A call while the popup is showing dismisses it. Otherwise a new popup is built every
            // time rather than reusing the old one.
            if (disclaimerPopup != null && disclaimerPopup.isShowing()) {
                disclaimerPopup.dismiss();
            } else {
                disclaimerPopup = new DisclaimerPopup(disclaimer);
                disclaimerPopup.show(view);
            }
        } catch (Exception ignored) {
        }
    }

}
