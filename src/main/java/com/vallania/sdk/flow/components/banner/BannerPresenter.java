/*
 * Runs one banner on screen and is the handler for all of its callbacks. start lays out a
 * full-screen container through its strategy, sets this presenter as the listener and loads the
 * ad. Content and web-page clicks lead to AdClicks.handle and an "ad_click" command; closing sends
 * "ad_close". After release, both stop sending, but no view is torn down here.
 */
package com.vallania.sdk.flow.components.banner;

import com.vallania.sdk.base.common.endcard.BaseEndCardPresenter;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.api.AdClicks;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.callback.BitmapLoadCallback;
import com.vallania.sdk.flow.components.BaseBannerContainer;
import com.vallania.sdk.flow.components.video.strategy.ContainerStrategy;
import com.vallania.sdk.flow.components.video.strategy.FullscreenBannerStrategy;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentResult;

import org.json.JSONObject;

/**
 * Runs one shown banner: loads the ad into its container, and turns the container's clicks into
 * the click handling and tracking of the ad and its close into the flow's "ad_close" command
 * (a click also sends "ad_click").
 */
public class BannerPresenter extends BaseEndCardPresenter implements BaseBannerContainer.BannerContainerCallback, BannerCallbacks.ActionHandler {
    public final BannerContainer container;
    public final FlowContext context;
    public final AdResponse adResponse;
    public final ComponentExecutor executor;
    public final JSONObject params;
    /** Whether the user may close the banner (the flow config's "closeEnabled"). */
    public boolean closeEnabled;
    public int orientation;
    private boolean released;

    public BannerPresenter(BannerContainer container, FlowContext context, AdResponse adResponse,
            ComponentExecutor executor, JSONObject params) {
        // The base end-card presenter gets null as its first argument, and the context is also
        // kept in this class's own field.
        super(null, adResponse, context);
        this.container = container;
        this.context = context;
        this.adResponse = adResponse;
        this.executor = executor;
        this.params = params;
        // When params is null, or has no "closeEnabled", the banner can be closed; only an
        // explicit false turns this off.
        this.closeEnabled = params == null || params.optBoolean("closeEnabled", true);
    }

    /** A full-screen banner's screen is laid out by its strategy before the ad loads into it. */
    public void start() {
        ContainerStrategy strategy = new FullscreenBannerStrategy(adResponse);
        // The strategy is checked first because only some containers are full-screen banners;
        // others load the ad without extra layout.
        if (strategy.accepts(container)) {
            strategy.initViews(container);
        }
        // The listener is set before loadAd, so clicks made while the ad is still loading already
        // reach this presenter.
        container.setListener(new BannerCallbacks(this));
        container.loadAd(adResponse, this);
    }

    @Override
    public void onEndCardClicked() {
        // After release, clicks neither run the click handling nor send "ad_click".
        if (released) {
            return;
        }
        AdClicks.handle(context, adResponse);
        send("ad_click");
    }

    /** A click in the banner's web page (its MRAID or plain page) is a click on the ad. */
    @Override
    public void onEndCardClick(String endCardType) {
        onEndCardClicked();
    }

    @Override
    public void onAdsStartClicked() {
    }

    @Override
    public void onCloseClicked() {
        onBannerClosed();
    }

    @Override
    public void onBannerClosed() {
        // With closeEnabled false, a close click does nothing at all and the banner stays.
        if (!released && closeEnabled) {
            send("ad_close");
        }
    }

    /** Banner images come through the flow's storage call. */
    @Override
    public void requestApi(ApiCallConfig config, BitmapLoadCallback callback) {
        ApiRegistry.instance.dispatch(config, context, callback);
    }

    private void send(String action) {
        ComponentResult command = new ComponentResult();
        command.action = action;
        // The config is sent under "config" even when it is null, so the receiver always finds the
        // key.
        command.params.put("config", params);
        executor.onResult(command);
    }

    public void release() {
        released = true;
    }
}
