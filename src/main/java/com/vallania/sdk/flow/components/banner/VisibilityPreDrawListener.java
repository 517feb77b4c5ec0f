/*
 * Runs before each draw of its VisibilityTrackingView's tree and fires that view's became-visible
 * callback at most once. The first pass where isViewVisible() holds sets the visible flag, calls
 * the callback if one is set, and removes this listener; later passes only log. It always returns
 * true so drawing goes on, and exceptions are logged.
 */
package com.vallania.sdk.flow.components.banner;

import android.view.ViewTreeObserver;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;

/**
 * ViewTreeObserver.OnPreDrawListener 
 * 每次绘制前检查 VisibilityTrackingView 是否可见，
 * 可见后触发回调并停止追踪
 */
public final class VisibilityPreDrawListener implements ViewTreeObserver.OnPreDrawListener 
{
	public final VisibilityTrackingView view;

	public VisibilityPreDrawListener(VisibilityTrackingView view) 
	{
		this.view = view;
	}

	@Override
	public boolean onPreDraw() 
	{
		VisibilityTrackingView view = this.view;
		try 
		{
			if (view.visible) 
			{
				VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
						"    >> [VisibilityTrackingView] handleOnPreDraw - triggered visible callback");
			} 
			else if (view.isViewVisible()) 
			{
				// The flag is set before the callback runs, so a callback that throws (skipping
				// the removal below) still cannot fire a second time.
				view.visible = true;
				VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [VisibilityTrackingView] View became visible");
				VisibleCallback listener = view.onBecameVisibleListener;
				if (listener != null)
				{
					listener.onBecameVisible();
				}
				view.stopVisibilityTracking();
			}
		} 
		catch (Exception e) 
		{
			VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
					LogMessages2.format("    >> [VisibilityTrackingView] handleOnPreDraw, exception = ", e));
		}
		return true;
	}
}
