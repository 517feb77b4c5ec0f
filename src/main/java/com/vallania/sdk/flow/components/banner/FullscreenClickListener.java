/*
 * Sends a click on one of the fullscreen container's buttons back to that container. ACTION_CLOSE
 * calls onCloseClicked, and every other code, including ACTION_END_CARD, calls onEndCardClicked.
 */
package com.vallania.sdk.flow.components.banner;

import android.view.View;

/**
 * 全屏横幅广告点击监听器
 */
public final class FullscreenClickListener implements View.OnClickListener 
{
	public final FullscreenBannerContainer container;
	
	// 动作类型：0=关闭按钮点击 1=落地页点击
	public final int action;
	
	// 点击动作常量
	public static final int ACTION_CLOSE = 0;
	public static final int ACTION_END_CARD = 1;
	
	public FullscreenClickListener(FullscreenBannerContainer container, int action) 
	{
		this.action = action;
		this.container = container;
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (action) 
		{
			case ACTION_CLOSE:
				container.onCloseClicked(v);
				break;
			case ACTION_END_CARD:
			default:
				container.onEndCardClicked(v);
				break;
		}
	}
}
