/*
 * Native video ad container that wires caller-supplied views to NativeClickRouter handlers. It
 * forwards skip, replay and player clicks to the bound LayerCallback and its presenter.
 * bindVideoContext stores the context and then binds the listeners, and every handler does nothing
 * while no context is bound. It has no close button and ignores progress updates. destroy detaches
 * listeners and empties the layout and the clickable list.
 */
package com.vallania.sdk.flow.components.video;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.MessageUtils;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.view.DisclaimerView;
import com.vallania.sdk.flow.components.helper.ActivityHelper;
import com.vallania.sdk.flow.components.helper.AdClickHelper;

import java.util.List;

/**
 * 原生视频广告容器
 * 
 * 用于原生视频广告的展示
 */
public final class NativeVideoContainer implements VideoContainer {

	public View adRootView;
	public FrameLayout containerLayout;
	public View ctaView;
	public DisclaimerView disclaimerView;
	/**
	 * A raw list whose elements are treated as Views; each one gets a NativeClickRouter with code
	 * 0, and destroy clears the list.
	 */
	public List clickableViews;
	public LayerCallback videoContext;
	public ImageView volumeButton;

	@Override
	public void setVolumeIcon(boolean isMute) {
		if (volumeButton != null) {
			int volumeIconRes = isMute ? R.mipmap.vallania_ic_volume_off :
					R.mipmap.vallania_ic_volume_up;
			volumeButton.setBackgroundResource(volumeIconRes);
		}
	}

	@Override
	public void setProgress(int progress) {
		// 不实现
	}

	@Override
	public View getAdView() {
		return adRootView;
	}

	@Override
	public View getTemplateView() {
		return null;
	}

	@Override
	public FrameLayout getContainerLayout() {
		return containerLayout;
	}

	@Override
	public ImageView getCloseButton() {
		return null;
	}

	@Override
	public Activity getActivity() {
		// Resolves the activity from the root view through ActivityHelper; it is null until a root
		// view is set.
		return adRootView != null ? ActivityHelper.findActivity(adRootView) : null;
	}

	@Override
	public void showCloseButton() {

	}

	@Override
	public void bindVideoContext(LayerCallback videoContext) {
		this.videoContext = videoContext;
		setupClickListeners();
	}

	/**
	 * 绑定各控件的点击事件
	 */
	public void setupClickListeners() {
		try {
			// Null entries are skipped; the volume button gets code 1, and the container layout
			// gets code 2 through AdClickHelper.
			if (clickableViews != null && !clickableViews.isEmpty()) {
				for (View clickableView : (List<View>) clickableViews) {
					if (clickableView != null) {
						clickableView.setOnClickListener(new NativeClickRouter(this, 0));
					}
				}
			}

			if (volumeButton != null) {
				volumeButton.setOnClickListener(new NativeClickRouter(this, 1));
			}

			if (containerLayout != null) {
				AdClickHelper.setClickListener(new NativeClickRouter(this, 2), containerLayout);
			}
		} catch (Exception e) {
			VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
					MessageUtils.concat("    >> [NativeVideoContainer] setupClickListeners Failed: ", e));
		}
	}

	/**
	 * 按钮（跳过）点击处理
	 *
	 * @param v 视图
	 */
	public void onSkipClick(View v) {
		if (videoContext != null) {
			// Unlike the fullscreen container, skip goes straight to the LayerCallback with no
			// exit confirmation.
			videoContext.skip();
		}
	}

	/**
	 * 播放区域点击处理（触发播放器点击Tracking）
	 *
	 * @param v 被点击的视图
	 */
	public void onPlayerClick(View v) {
		if (videoContext != null) {
			VideoPlayPresenter presenter = videoContext.presenter;
			presenter.handleAdClick(new PlayerClickListener(presenter, 0.0F, 0.0F));
		}
	}

	/**
	 * 重播点击处理
	 *
	 * @param v 被点击的视图
	 */
	public void onReplayClick(View v) {
		if (videoContext != null) {
			videoContext.replay();
		}
	}

	@Override
	public void destroy() {
		try {
			// Cleared first, so any click that arrives during or after teardown finds no context
			// and does nothing.
			this.videoContext = null;
			if (this.containerLayout != null) {
				this.containerLayout.removeAllViews();
			}

			List clickableList;
			if (this.clickableViews != null) {
				clickableList = this.clickableViews;
				if (!clickableList.isEmpty()) {
					for (View clickableView : (List<View>) clickableList) {
						// Listeners are removed before the list is cleared, so these views stop
						// routing clicks to this container.
						clickableView.setOnClickListener(null);
					}
				}

				clickableList.clear();
			}

			if (this.volumeButton != null) {
				this.volumeButton.setImageDrawable(null);
				this.volumeButton.setBackground(null);
			}
		} catch (Exception e) {
			VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
					MessageUtils.concat("    >> [NativeVideoContainer] destroy Failed: ", e));
		}

	}
}
