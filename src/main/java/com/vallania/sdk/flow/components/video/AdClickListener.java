/*
 * Handles the result of a video ad click. It sends an "adClick" event through the flow dispatcher,
 * records a "click_start" tracking event with the ad's click URLs and the click time, and then
 * records a "template_click" on the presenter. Finally it passes the result to an optional
 * PlayerClickListener. The presenter supplies the flow context and the ad response, and holds the
 * clickTime field that this class writes. Failures in the dispatch and tracking block are logged
 * and do not stop the later steps.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.ads.banner.MessageUtils;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.FlowDispatcher;
import com.vallania.sdk.flow.components.helper.ClickCallback;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

/**
 * 广告点击监听器，处理广告点击的回调和事件跟踪
 */
public final class AdClickListener implements ClickCallback {
	/**
	 * Source of the flow context, the ad response and the click timestamp; it also receives the
	 * template click tracking call.
	 */
	private final VideoPlayPresenter presenter;
	/**
	 * May be null; when present it gets the same handled flag after this listener's own tracking,
	 * so its player-click tracking runs last.
	 */
	private final PlayerClickListener playerClickListener;

	public AdClickListener(VideoPlayPresenter presenter, PlayerClickListener playerClickListener) {
		super();
		this.presenter = presenter;
		this.playerClickListener = playerClickListener;
	}

	@Override
	public void onResult(boolean handled) {
		// 发送点击事件
		VideoPlayPresenter presenter = this.presenter;
		try {
			FlowContext context = presenter.componentContext;
			if (context != null) {
				FlowDispatcher dispatcher = context.dispatcher;
				if (dispatcher != null) {
					dispatcher.sendEvent("adClick", null);
				}
				AdResponse adResponse = presenter.adResponse;
				// Starts empty and stays empty when the ad response has no video response, even
				// though the other URL fields are still read from the response.
				String clickThroughUrl = "";
				String finalUrl;
				String defaultUrl;
				String bundle;
				String landingPageUrl;
				String clickNativeSequence;
				String clickSpecialSequence;
				if (adResponse != null) {
					if (adResponse.getVideoResponse() != null) {
						clickThroughUrl = presenter.adResponse.getVideoResponse().getClickThroughUrl();
					}
					finalUrl = presenter.adResponse.getFinalUrl();
					defaultUrl = presenter.adResponse.getDefaultUrl();
					bundle = presenter.adResponse.getBundle();
					landingPageUrl = presenter.adResponse.getLandingPageUrl();
					clickNativeSequence = presenter.adResponse.getClickNativeSequence();
					clickSpecialSequence = presenter.adResponse.getClickSpecialSequence();
				} else {
					// With no ad response every tracked URL and sequence field is an empty string,
					// so the click_start event still carries all of its keys.
					finalUrl = "";
					defaultUrl = "";
					bundle = "";
					landingPageUrl = "";
					clickNativeSequence = "";
					clickSpecialSequence = "";
				}
				// clickTime is stored on the presenter so later click stages can measure from
				// it; it is only set when a flow context exists.
				presenter.clickTime = System.currentTimeMillis();
				TrackManager.getInstance()
						.track(new TrackEvent(presenter.componentContext, "click_start")
								.put("click_start_time", Long.valueOf(presenter.clickTime))
								.putString("click_through_url", clickThroughUrl).putString("final_url", finalUrl)
								.putString("default_url", defaultUrl).putString("bundle_id", bundle)
								.putString("landing_page_url", landingPageUrl)
								.putString("click_native_sequence", clickNativeSequence)
								.putString("click_special_sequence", clickSpecialSequence)
								.putString("click_position", "click_video"));
			}
		} catch (Exception e) {
			VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
					MessageUtils.concat("    >> [VideoPlayPresenter] Failed send ad click: ", e));
		}
		// Outside the try, so template click tracking happens even when dispatch or click_start
		// tracking throws, and even when there is no flow context.
		this.presenter.trackClick("template_click", handled);
		if (this.playerClickListener != null) {
			this.playerClickListener.onResult(handled);
		}
	}
}
