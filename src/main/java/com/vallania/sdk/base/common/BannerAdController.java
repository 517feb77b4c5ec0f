/*
 * Holds a banner controller together with its flow context and callback, and resumes showing a
 * banner after recovery. It does this by copying the stored content view into the banner holder's
 * own flow context, then asking the controller to show the holder.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.callbacks.AdCallback;
import com.vallania.sdk.flow.components.banner.VisibilityTrackingView;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;

public final class BannerAdController {
    public final FlowContext context;
    public final AdCallback callback;
    public final BannerController controller;

    public BannerAdController(
            BannerController banController,
            FlowContext flowContext,
            AdCallback activityListener) {

        controller = banController;
        context = flowContext;
        callback = activityListener;
    }

    /**
     * data must be a BannerAdHolder or null; any other type throws ClassCastException, which is
     * caught and logged, and nothing is shown.
     */
    public final void showAfterRecovery(Object data) {
        BannerAdHolder holder = (BannerAdHolder)data;
        try {
            VisibilityTrackingView result = (VisibilityTrackingView)context.get(
                    "banner_content_view");

            // Without a content view in this context the banner cannot be shown. The error goes to
            // the controller with a null context, and only when a callback was supplied.
            if (result == null) {
                if (callback != null)
                    controller.onShowError(
                            (FlowContext) null,
                            ComponentError.create(30101));

                return;
            }

            if (holder != null) {
                // Copying the view into the holder's own context lets show find it there; a null
                // holder is passed to show unchanged.
                holder.flow.context.put("banner_content_view", result);
            }

            controller.show(holder);
            return;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BannerAdController] show Failed after recovery: " + e);
        }
    }
}
