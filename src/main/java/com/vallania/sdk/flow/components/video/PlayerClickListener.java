/*
 * Click callback that tracks a "click_player" event with the stored x and y and reports the click
 * through ComponentCleaner.omVideoAdClick; the handled flag is not used.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.flow.components.helper.ClickCallback;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;
import com.vallania.sdk.utils.ComponentCleaner;

public final class PlayerClickListener implements ClickCallback {
	private final float clickX;
	private final float clickY;
	private final VideoPlayPresenter presenter;

	/**
	 * Both containers in this package create it with x and y set to 0.
	 */
	public PlayerClickListener(VideoPlayPresenter presenter, float x, float y) {
		super();
		this.presenter = presenter;
		this.clickX = x;
		this.clickY = y;
	}

	@Override
	public void onResult(boolean handled) {
		TrackEvent trackEvent = new TrackEvent(presenter.componentContext, "click_player")
				.put("x", clickX)
				.put("y", clickY);
		TrackManager.getInstance().track(trackEvent);
		ComponentCleaner.omVideoAdClick(presenter.componentContext);
	}
}
