/*
 * Declares what a banner ad container must do: load an ad response through a presenter, take
 * callbacks, pause and resume its ad view, expose its WebView and requested orientation, and
 * close. Content view, fallback image and the fullscreen flag have default null, no-op or false
 * answers.
 */
package com.vallania.sdk.flow.components.banner;

import android.view.View;
import android.webkit.WebView;

import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.IAdContainer;

/**
 * Banner 廣告容器通用 Interface
 */
public interface BannerContainer extends IAdContainer 
{
	/** 
	 * 加載廣告內容 
	 */
	void loadAd(AdResponse adResponse, BannerPresenter presenter);

	/** 
	 * 設置回調捕獲 
	 */
	void setListener(BannerCallbacks listener);

	/** 
	 * 獲得內容視圖
	 */
	default View getContentView() { return null; }

	/** 
	 * 顯示備用圖片 
	 */
	default void showFallbackImage() {}

	/** 
	 * 暫停 / 恢復廣告視圖 
	 */
	void onPause2();
	void onResume();

	/** 
	 * 返回 WebView
	 */
	WebView getWebView();
	

	/**
	 * Returns false unless a container overrides it; FullscreenBannerContainer returns true.
	 */
	default boolean isFullscreen2() { return false; }

	/** 
	 * 獲得 mraid 請求的屏幕方向 
	 */
	int getRequestedOrientation();

	/** 
	 * 關閉廣告 
	 */
	void close();

}
