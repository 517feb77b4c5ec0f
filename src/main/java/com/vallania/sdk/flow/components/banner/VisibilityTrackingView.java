/*
 * A FrameLayout that reports when it first becomes really visible on screen and ties a banner's
 * teardown to itself. Attaching to a window registers a VisibilityPreDrawListener. That listener
 * asks isViewVisible, which needs the view to be shown and attached and, when the configured
 * minimum rate is positive, to have a visible area share at least that rate. Once visible, the
 * callback fires and the listener is removed; detaching also removes it. The object set through
 * setMaticooTag decides what destroy does.
 */
package com.vallania.sdk.flow.components.banner;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.flow.components.BannerBaseComponent;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

/**
 * 视图可见性追踪 View
 */
public final class VisibilityTrackingView extends FrameLayout 
{
	// 用于存放绑定数据（广告）
	public Object maticooTag;

	// 可见回调接口引用
	public VisibleCallback onBecameVisibleListener;

	// 标记当前 View 是否已经满足可见条件
	public boolean visible = false;

	//标准的预绘制监听器对象
	public VisibilityPreDrawListener preDrawListener;

	public VisibilityTrackingView(Context context) 
	{
		super(context);
	}

	/*
	 * 计算当前 View 可见区域占总面积的比例
	 */
	public final float getVisibleRate() 
	{
		try 
		{
			// 自身区域
			Rect thisViewRect = new Rect();
			// getGlobalVisibleRect fills in the on-screen clipped bounds and returns false when no
			// part is visible.
			if (!getGlobalVisibleRect(thisViewRect)) 
			{
				// 不在可视范围内，直接返回
				return 0f;
			}

			// 自身 View 的总面积
			final int viewArea = getWidth() * getHeight();

			// A zero width or height would make the float division below give NaN or infinity, so
			// such a view counts as 0.
			if (viewArea == 0) 
			{
				VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
						"    >> [VisibilityTrackingView] calVisibleRate, viewArea is 0, return 0");
				return 0f;
			}

			// 根据 View 可见区域的像素面积 除以 View 的总面积
			//就是 View 的可见区域 占 View 总面积的比例
			float visibleRate = (thisViewRect.width() * thisViewRect.height()) / (float) viewArea;

			// For example, a 400x100 view with its lower half clipped has a 400x50 visible rect,
			// so 20000 / 40000 gives 0.5.
			VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
					"    >> [VisibilityTrackingView] calVisibleRate, visibleRatio = " + visibleRate);
			return visibleRate;
		} 
		catch (Exception e) 
		{
			VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
					LogMessages2.format("    >> [VisibilityTrackingView] calVisibleRate, exception = ", e));
			return 0f;
		}
	}

	/*
	 * 判断 View 是否“真正可见”
	 */
	public final boolean isViewVisible() 
	{
		try 
		{
			// isShown() 检查自身及所有父 View 是否均为 VISIBLE
			if (!isShown()) 
			{
				VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
						"    >> [VisibilityTrackingView] isViewVisible - view is not shown, return false");
				return false;
			}

			if (!isAttachedToWindow()) 
			{
				VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
						"    >> [VisibilityTrackingView] isViewVisible - view is not attach to window, return false");
				return false;
			}

			// 配置的最小可见比例，<= 0 表示不检查
			double minVisibleRate = SettingsHolder.instance.getSettings().minVisibleRate;
			if (minVisibleRate <= 0)
			{
				VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
						"    >> [VisibilityTrackingView] isViewVisible - view visible check disabled, return true");
				return true;
			}
			// The comparison is inclusive, so a view exactly at the threshold, such as 0.5 visible
			// against a 0.5 setting, counts as visible.
			return getVisibleRate() >= minVisibleRate;
		} 
		catch (Exception e) 
		{
			VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
					LogMessages2.format("    >> [VisibilityTrackingView] isViewVisible, exception = ", e));
			// Any exception counts as not visible, so tracking goes on at the next pre-draw.
			return false;
		}
	}

	/**
	 * 停止可见性追踪
	 */
	public final void stopVisibilityTracking() 
	{
		try 
		{
			if (null != preDrawListener) 
			{
				ViewTreeObserver observer = getViewTreeObserver();
				// A dead observer cannot take removals; the field is cleared anyway, so tracking
				// is treated as stopped.
				if (observer.isAlive()) 
				{
					observer.removeOnPreDrawListener(preDrawListener);
				}
				preDrawListener = null;
			}
		} 
		catch (Exception e) 
		{
			VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
					LogMessages2.format("    >> [VisibilityTrackingView] stopVisibilityTracking, exception = ", e));
		}
	}

	public Object getMaticooTag() 
	{
		return maticooTag;
	}

	/*
	 * View 被 attach 到 window 时启动可见性监听
	 */
	@Override
	public final void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		try 
		{
			// A listener still held means tracking is already running, so attaching again does not
			// add a second one.
			if (null != preDrawListener) 
			{
				VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
						"    >> [VisibilityTrackingView] startVisibilityTracking - checking in progress");
			} 
			else 
			{
				ViewTreeObserver observer = getViewTreeObserver();
				if (!observer.isAlive()) 
				{
					VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
							"    >> [VisibilityTrackingView] startVisibilityTracking - observer is not alive, return");
				} 
				else 
				{
					// Because visible stays true after the first hit, a listener added on a later
					// attach only logs and never fires the callback again.
					preDrawListener = new VisibilityPreDrawListener(this);
					VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
							"    >> [VisibilityTrackingView] startVisibilityTracking - start checking");
					observer.addOnPreDrawListener(preDrawListener);
				}
			}
		} 
		catch (Exception e) 
		{
			VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
					LogMessages2.format("    >> [VisibilityTrackingView] stopVisibilityTracking, exception = ", e));
		}
		VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
				"    >> [VisibilityTrackingView] onAttachedToWindow - started tracking");
	}

	/*
	 * View 从 window 脱离时，停止可见性监听
	 */
	@Override
	public final void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();

		// Removing the listener here means a later attach registers a fresh one.
		stopVisibilityTracking();
		VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
				"    >> [VisibilityTrackingView] onDetachedFromWindow - stopped tracking");
	}

	public void setMaticooTag(Object maticooTag) 
	{
		this.maticooTag = maticooTag;
	}

	public void setOnBecameVisibleListener(VisibleCallback onBecameVisibleListener) 
	{
		this.onBecameVisibleListener = onBecameVisibleListener;
	}


	public final void destroy(String destroyForm) 
	{
		// The tag is read and cleared first, so a repeated destroy finds no component and takes
		// the tracking branch.
		final Object tag = getMaticooTag();
		setMaticooTag(null);
		if (tag instanceof BannerBaseComponent) 
		{
			// Child views are removed before the component's own destroy runs with the same origin
			// string.
			removeAllViews();
			((BannerBaseComponent) tag).destroy(destroyForm);
		} 
		else 
		{
			try
			{
				// With no component tagged, only a banner_destroy event carrying destroyForm as
				// destroy_from is tracked, and a failure there is logged.
				TrackManager.getInstance().track(new TrackEvent(null, "banner_destroy").add("destroy_from", destroyForm));
			} 
			catch (Exception e) 
			{
				VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
						LogMessages2.format("    >> [BannerTrackerHelper] trackDestroy Failed: ", e));
			}
		}
	}

}
