/*
 * Shows the second end card layout through the same flow as the first end card component, with
 * EndCardNativeContainer2 as the view. execute takes the activity, the broadcast id and the ad
 * response from the flow context, wires the view's context and callback, registers a lifecycle
 * receiver, and has EndCardPresenter load the card. Lifecycle handling is the same: the popup is
 * closed on stop, back presses go to the presenter, and destroy releases everything in order. A
 * setup failure produces code 30102 with an "endcard2" message.
 */
package com.vallania.sdk.flow.components;

import android.content.res.Configuration;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.endcard.EndCardApiCallback;
import com.vallania.sdk.flow.components.endcard.EndCardNativeContainer2;
import com.vallania.sdk.flow.components.endcard.EndCardPresenter;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.ads.banner.LogMessages2;

import org.json.JSONObject;

@SceneComponent("endcard2_display")
public class EndCard2DisplayComponent extends BaseViewComponent
        implements AdActivityLifecycleReceiver.Listener {
    public AdActivity activity;
    public EndCardPresenter presenter;
    public EndCardNativeContainer2 endCardView;
    public AdActivityLifecycleReceiver lifecycleReceiver;

    @Override
    public final void execute(FlowContext context, ComponentExecutor executor, JSONObject data) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCard2DisplayComponent] start (Refactored with MVP)");
            if (context == null) {
                throw new Exception("ComponentContext is null");
            }
            activity = (AdActivity) context.get("activity");
            // A missing "broadcast_id" entry fails the unboxing with NullPointerException before
            // the activity check runs, and the failure path below reports it.
            long broadcastIdentifier = (Long) context.get("broadcast_id");
            if (activity == null) {
                throw new Exception("AdActivity not found or already destroyed");
            }
            // The activity holds this component from here on, even if the ad response turns out to
            // be missing.
            activity.component = this;


            AdResponse adResponse = (AdResponse) context.get("show_ad");
            if (adResponse == null) {
                throw new Exception("adResponse is null");
            }
            // Init View & Presenter (MVP)
            endCardView = new EndCardNativeContainer2(activity);
            // This container's field is named flowContext, not adContext as on the first end card
            // view.
            endCardView.flowContext = context;
            // 初始化回调
            endCardView.callback = new EndCardApiCallback(context);
            lifecycleReceiver = new AdActivityLifecycleReceiver(broadcastIdentifier, this);

            // Registration uses the application context, so only the unregister in onDestroyed
            // removes the receiver.
            lifecycleReceiver.register(lifecycleReceiver, activity.getApplicationContext());

            presenter = new EndCardPresenter(endCardView, context, adResponse, executor, data);
            presenter.loadNativeEndCard();
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCard2DisplayComponent] Initialized successfully with MVP architecture");
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to display endcard", ex);
            // The failure is reported as a result with success false, and nothing is thrown to the
            // executor.
            onComponentResult(executor, false, ComponentError.createCustomInternalMsg(30102, "Failed to display endcard2 " + ex.getMessage()), context);
        }
    }

    @Override
    public final void onCreated() {
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onStopped() {
        // A missing view or popup means nothing to dismiss, and exceptions from dismiss are
        // ignored.
        if (endCardView != null) {
            try {
                if (endCardView.disclaimerPopup != null) {
                    endCardView.disclaimerPopup.dismiss();
                }
            } catch (Exception ex) {
                // ignore
            }
        }
    }

    @Override
    public final void onResumed() {
    }

    @Override
    public final void onDestroyed() {
        try {
            // The release order is presenter, receiver, then view, and each is nulled so repeat
            // calls are no-ops. An exception stops the remaining steps and is logged.
            if (presenter != null) {
                presenter.destroy();
                presenter = null;
            }
            if (lifecycleReceiver != null) {
                lifecycleReceiver.unregister(lifecycleReceiver);
                lifecycleReceiver = null;
            }
            if (endCardView != null) {
                endCardView.destroy();
                endCardView = null;
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCard2DisplayComponent] Component destroyed");
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.withError("    >> [EndCard2DisplayComponent] onDestroyed Failed: ", ex));
        }
    }

    @Override
    public final boolean onBackPressed() {
        if (presenter != null) {
            return presenter.onBackPressed();
        }
        // This is the fallback when no presenter exists, either because setup failed or after
        // destroy.
        return true;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
    }
}
