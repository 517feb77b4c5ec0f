/*
 * Routes a view click to one of five BannerActionHandler methods, chosen by the action code fixed
 * at construction. Codes 0 to 3 go to body, call-to-action, icon and title, and any other value
 * falls through to onDefaultClicked.
 */
package com.vallania.sdk.flow.components.banner;

import android.view.View;

/**
 * 横幅广告点击监听器
 */
public final class BannerClickListener implements View.OnClickListener 
{
    // 动作类型，决定回调 handler 的哪个方法
    public final int action;
    public final BannerActionHandler handler;
    
    public BannerClickListener(BannerActionHandler handler, int action) 
    {
        this.action = action;
        this.handler = handler;
    }
    
    @Override
    public void onClick(View v) 
    {
        switch (action) 
        {
            case 0:
                handler.onBodyClicked(v);
                break;
            case 1:
                handler.onCtaClicked(v);
                break;
            case 2:
                handler.onIconClicked(v);
                break;
            case 3:
                handler.onTitleClicked(v);
                break;
            default:
                handler.onDefaultClicked(v);
        }
    }
}
