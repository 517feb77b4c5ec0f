/*
 * Shows an end card once an ad has played. execute reads the activity, the broadcast id and the ad
 * response from the flow context. It builds a native container view, registers a lifecycle
 * receiver keyed by the broadcast id, and lets an EndCardPresenter load the card into that view.
 * Back presses go to the presenter. onStopped closes the disclaimer popup, and onDestroyed
 * releases the presenter, the receiver and the view in that order. A setup failure is reported as
 * a failed component result with code 30102 and is not rethrown.
 */
package com.vallania.sdk.flow.components;

import android.content.res.Configuration;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.endcard.EndCardApiCallback;
import com.vallania.sdk.flow.components.endcard.EndCardNativeContainer;
import com.vallania.sdk.flow.components.endcard.EndCardPresenter;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.ads.banner.LogMessages2;

import org.json.JSONObject;

@SceneComponent("endcard1_display")
public class EndCard1DisplayComponent extends BaseViewComponent implements AdActivityLifecycleReceiver.Listener {
    public AdActivity activity;
    public EndCardNativeContainer endCardView;
    public AdActivityLifecycleReceiver lifecycleReceiver;
    public EndCardPresenter presenter;

    @Override
    public final void execute(FlowContext context, ComponentExecutor executor, JSONObject data) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCard1DisplayComponent] start (Refactored with MVP)");
            
            if (context == null) {
                throw new Exception("ComponentContext is null");
            }
            
            // The order of reads matters: the broadcast id is unboxed before the activity check,
            // so a missing "broadcast_id" key throws NullPointerException from the (Long)
            // unboxing, and the catch reports it as the 30102 failure.
            activity = (AdActivity) context.get("activity");
            long broadcastIdentifier = (Long) context.get("broadcast_id");
            
            if (activity == null) {
                throw new Exception("AdActivity not found or already destroyed");
            }
            // This is assigned before the ad response check, so the activity keeps a reference to
            // this component even when setup fails further down.
            activity.component = this;
            
            AdResponse adResponse = (AdResponse) context.get("show_ad");
            if (adResponse == null) {
                throw new Exception("adResponse is null");
            }
            
            // 初始化 View 层
            endCardView = new EndCardNativeContainer(activity);
            // The view and the callback both get the same flow context that the presenter receives
            // below.
            endCardView.adContext = context;
            
            // 初始化回调
            endCardView.callback = new EndCardApiCallback(context);

            // This component is the receiver's listener, and the receiver is filtered by the
            // broadcast id taken from the context.
            lifecycleReceiver = new AdActivityLifecycleReceiver(broadcastIdentifier, this);
            // The receiver is registered on the application context, so it is not tied to the
            // activity's lifetime and must be removed explicitly in onDestroyed.
            lifecycleReceiver.register(lifecycleReceiver, activity.getApplicationContext());
            // 初始化 Presenter
            presenter = new EndCardPresenter(endCardView, context, adResponse, executor, data);
            
            // 启动 Presenter
            presenter.loadNativeEndCard();

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCard1DisplayComponent] Initialized successfully with MVP architecture");
            
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to display endcard", ex);
            // The executor learns of the failure only through onComponentResult with success
            // false, and the exception message is appended to the error text.
            onComponentResult(executor, false, ComponentError.createCustomInternalMsg(30102, "Failed to display endcard " + ex.getMessage()), context);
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
        // The popup is dismissed only when a view was built, and any exception from dismissing is
        // swallowed so stopping cannot fail.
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
        // Each field is nulled after release, so a second call skips that step. An exception from
        // any step skips the steps after it and is only logged.
        try {
            // Destroy Presenter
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
            
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCard1DisplayComponent] Component destroyed");
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.withError("    >> [EndCard1DisplayComponent] onDestroyed Failed: ", ex));
        }
    }

    @Override
    public final boolean onBackPressed() {
        // 交给 Presenter 处理 Back 事件
        if (presenter != null) {
            // The presenter decides the return value for the activity.
            return presenter.onBackPressed();
        }
        // Without a presenter, because setup failed or the component was already destroyed, this
        // returns true.
        return true;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
    }
}
