package com.vallania.sdk.flow.components.banner;

/**
 * 视图可见回调接口
 */
public interface VisibleCallback 
{
	/**
	 * 当 View 可见时调用
	 */
	void onBecameVisible();
}
