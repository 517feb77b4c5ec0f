/*
 * Controls the close button of a banner container, which is handled only when it is a
 * BannerActionHandler or a BannerVideoContainer. applyCloseConfig reads the can_close_ad flag from
 * the flow context. When the flag is true it runs a CloseButtonRunnable now or after the
 * configured delay; otherwise it hides the container's existing close button. showCloseButton
 * shows the button on either container type and then tracks a close_button_show event.
 */
package com.vallania.sdk.flow.components.helper;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.flow.components.banner.BannerActionHandler;
import com.vallania.sdk.flow.components.video.BannerVideoContainer;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import unnamed.CloseButtonRunnable;

/**
 * The type BannerCloseHelper.
 */
public abstract class BannerCloseHelper {

    /**
     * bannerCloseConfig : set close button visibility and auto show after delay
     * @param flowContext the flowContext
     * @param bannerContainer the banner container
     * @param handler the handler
     */
    public static void applyCloseConfig(FlowContext flowContext, Object bannerContainer, Handler handler) {
        // All three arguments are required, even when no delay will be posted.
        if (flowContext == null || bannerContainer == null || handler == null) return;
        try {
            long showMs = SettingsHolder.instance.getBannerConfig().closeButtonDelay;
            // The flag is read as a nullable Boolean, and a missing value is treated like false,
            // which hides the button. A value of another type throws ClassCastException, which is
            // only logged.
            Boolean showCloseView = (Boolean) flowContext.getValue("can_close_ad");
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "bannerCloseConfig: showCloseView=" + showCloseView + " closeButtonDelay=" + showMs);

            ImageView closeView = null;
            if (showCloseView != null && showCloseView) {
                CloseButtonRunnable closeButtonRunnable = new CloseButtonRunnable(18, bannerContainer, flowContext);
                // With closeButtonDelay 3000, the runnable is posted 3000 ms later on the given
                // handler. With 0 or a negative value, it runs at once on the calling thread.
                if (showMs > 0) {
                    handler.postDelayed(closeButtonRunnable, showMs);
                } else {
                    closeButtonRunnable.run();
                }
                // Returning here keeps the hiding branch below from running once the button is
                // scheduled.
                return;
            }

            if (bannerContainer instanceof BannerActionHandler) {
                closeView = ((BannerActionHandler) bannerContainer).closeButton;
            } else if (bannerContainer instanceof BannerVideoContainer) {
                closeView = ((BannerVideoContainer) bannerContainer).closeButton;
            }
            if (closeView != null) {
                closeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to set banner close visibility", e);
        }
    }


    /**
     * Show close button
     *
     * @param bannerContainer the banner container
     * @param flowContext       the flow context
     */
    public static void showCloseButton(Object bannerContainer, FlowContext flowContext) {
        if (bannerContainer instanceof BannerActionHandler) {
            ((BannerActionHandler) bannerContainer).showCloseButton();
        } else if (bannerContainer instanceof BannerVideoContainer) {
            ((BannerVideoContainer) bannerContainer).showCloseButton();
        }
        // The event is tracked even when the container matches neither type and nothing was shown.
        TrackManager.getInstance().track(new TrackEvent(flowContext, "close_button_show"));

    }
}
