/*
 * Hosts a full-screen banner ad inside an AdActivity. loadAd loads the ad's template URL into one
 * of three web controllers, keeps it in adWebView, and then forwards pause, resume, close and
 * orientation queries to it. The public view fields are never assigned here, so they must be
 * filled in before loadAd or setListener is called, and loadAd throws when webViewContainer is
 * null. setListener stores the callbacks and wires the close and end-card buttons to
 * FullscreenClickListener, which calls back into onCloseClicked and onEndCardClicked. destroy
 * unregisters the lifecycle receiver before the base teardown.
 */
package com.vallania.sdk.flow.components.banner;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.banner.BannerWebController;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.MraidBridge;
import com.vallania.sdk.base.common.mraid.v2.MraidV2Controller;
import com.vallania.sdk.base.common.mraid.v2.MraidV2Options;
import com.vallania.sdk.base.common.view.AdViewWrapper;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.AdActivityLifecycleReceiver;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;

/**
 * 全屏横幅模式广告容器
 */
public final class FullscreenBannerContainer extends BaseFullscreenContainer implements BannerContainer 
{
    
    /**
     * Set by setListener; both click handlers reach the ad's action handler through it and do
     * nothing while it is null.
     */
    public BannerCallbacks listener;
    public FrameLayout webViewContainer;
    public ImageView fallbackImage;       // 备用图片视图
    public FrameLayout contentView;      // 内容视图容器
    /**
     * Wired to the end-card action in setupClickListeners, while the inherited closeButton gets
     * the close action.
     */
    public ImageView closeButton2;   // 落地页点击按钮
    /** WebView广告視圖 */
    public AdViewWrapper adWebView;
    /**
     * Unregistered and cleared in destroy; nothing in this class assigns it, so it is null unless
     * set from outside.
     */
    public AdActivityLifecycleReceiver lifecycleReceiver;
    
    /**
     * Only the activity goes to the base container; every view field starts null here.
     */
    public FullscreenBannerContainer(AdActivity activity, long actId) 
    {
        super(activity);
    }
    
    // ==================== 广告处理方法 ====================
    
    @Override
    public void loadAd(AdResponse adResponse, BannerPresenter presenter) 
    {
        // Any failure, including the two null checks below, is logged and then rethrown unchanged
        // to the caller.
        try 
        {
            // The application context from the shared holder, not the activity, is used to build
            // the web controllers.
            Context context = AppContextHolder.getInstance().getContext();
            if (context == null) 
            {
                throw new Exception("context is null");
            }
            if (webViewContainer == null) 
            {
                throw new Exception("webViewContainerView is null");
            }
            // Passed only to the two MRAID controllers; the banner controller branch does not
            // receive it.
            boolean isInterstitial = adResponse.isInterstitialType();
                        
            // WebView 广告处理 - 根据 MRAID 类型选择控制器
            if (adResponse.getEnabledMraidRefactor() == 1) 
            {
                // MRAID v2 refactor 模式
                MraidV2Options options = new MraidV2Options(context, adResponse);
                // Reached only when the refactor flag is exactly 1, whatever isMraid() reports; a
                // flag of 0 with an MRAID response takes the bridge branch instead.
                options.interstitial = isInterstitial;
                options.mraid = adResponse.getMraid();
                
                // The listener is set and the controller initialized before its view is added and
                // the URL loaded, the same order the bridge branch uses.
                adWebView = new MraidV2Controller(options);
                adWebView.setAdWebViewListener(presenter);
                adWebView.initialize();
                webViewContainer.addView(adWebView.getAdView());
                adWebView.loadUrl(adResponse.getTemplateUrl());
            } 
            else if (adResponse.isMraid()) 
            {
                // MRAID bridge 模式
                adWebView = new MraidBridge(context, adResponse, isInterstitial, false);
                adWebView.setAdWebViewListener(presenter);
                adWebView.initialize();
                webViewContainer.addView(adWebView.getAdView());
                adWebView.loadUrl(adResponse.getTemplateUrl());
            } 
            else 
            {
                // Banner WebController 模式
                BannerWebController bannerController = new BannerWebController(webViewContainer, adResponse, false);
                // The banner controller is given the container itself instead of having its view
                // added here, and gets the presenter through a field rather than
                // setAdWebViewListener.
                adWebView = bannerController;
                bannerController.bannerPresenter = presenter;
                bannerController.loadUrl(adResponse.getTemplateUrl());
            }       
        }  
        catch (Exception e) 
        {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.format("    >> [FullscreenBannerContainer] initAndLoadWebView Failed: ", e));
            // sneakyThrow never returns normally; the throw keyword before it only ends this path
            // so no return is needed, and the original checked exception escapes as is.
            throw sneakyThrow(e);
        }
    }
  
    
    /**
     * Called by the end-card button's FullscreenClickListener; a click before setListener is
     * ignored.
     */
    public final void onEndCardClicked(View view) 
    {
        if(listener != null)
        {
            listener.actionHandler.onEndCardClicked();
        }
    }
    
    /**
     * This and onPause2 do nothing until loadAd has assigned adWebView.
     */
    @Override
    public void onResume() 
    {
        if (adWebView != null) 
        {
            adWebView.onResume();
        }
    }
    
    
    @Override
    public void onPause2() 
    {
        if (adWebView != null) 
        {
            adWebView.onPause2();
        }
    }
    
    @Override
    public WebView getWebView() 
    {
        // Null before loadAd, or when loadAd failed before adWebView was assigned.
        return adWebView != null ? adWebView.getWebView() : null;
    }
    
    @Override
    public int getRequestedOrientation() 
    {
        // UNSPECIFIED is what comes back when no controller exists or the controller's query
        // throws.
        int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        try 
        {
            if (adWebView != null) 
            {
                requestedOrientation = adWebView.getRequestedOrientation();
            }
        } 
        catch (Exception e) 
        {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.format("    >> [FullscreenBannerContainer] getMraidRequestedOrientation Failed: ", e));
        }
        return requestedOrientation;
    }
    
    @Override
    public void close() 
    {
        if (adWebView != null) 
        {
            // Closes only the web controller; the listener and the views stay as they are.
            adWebView.close();
        }
    }
    
    /**
     * 显示备用图片
     * 隐藏 WebView 容器并显示备用图片与关闭按钮
     */
    @Override
    public void showFallbackImage() 
    {
        try 
        {
            if (webViewContainer != null) 
            {
                // Each view is checked on its own, so the fallback still appears when only some
                // views were provided; failures are logged, not thrown.
                webViewContainer.setVisibility(View.GONE);
            }
            if (fallbackImage != null) 
            {
                fallbackImage.setVisibility(View.VISIBLE);
                fallbackImage.setImageResource(R.mipmap.endcard_img);
            }
            if (closeButton != null) 
            {
                closeButton.setVisibility(View.VISIBLE);
            }
        }  
        catch (Exception e) 
        {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.format("    >> [FullscreenBannerContainer] showFallbackImage Failed: ", e));
        }
    }
    
    public final void setupClickListeners() 
    {
        // Without an activity no listeners are attached, and only another setListener call tries
        // again.
        if (activity != null) 
        {
            try 
            {
                // 关闭按钮
                if (closeButton != null) 
                {
                    // Each listener holds this container and an action code, and routes the click
                    // back to onCloseClicked or onEndCardClicked.
                    closeButton.setOnClickListener(new FullscreenClickListener(this, FullscreenClickListener.ACTION_CLOSE));
                }
                // 落地页按钮
                if (closeButton2 != null) 
                {
                    closeButton2.setOnClickListener(new FullscreenClickListener(this, FullscreenClickListener.ACTION_END_CARD));
                }
            }  
            catch (Exception e) 
            {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        LogMessages2.format("    >> [FullscreenBannerContainer] setupClickListeners Failed: ", e));
            }
        }
    }
    
    @Override
    public void setListener(BannerCallbacks listener) 
    {
        // The listener must be stored before the buttons are wired so that clicks can reach it;
        // calling setListener again replaces both the callbacks and the click listeners.
        this.listener = listener;
        
        // 设置监听器后立即设置按钮点击监听器
        setupClickListeners();
    }
    
    /**
     * Wired to closeButton; it forwards to the action handler's close callback instead of closing
     * the controller itself.
     */
    public final void onCloseClicked(View view) 
    {
        if(listener != null)
        {
            listener.actionHandler.onCloseClicked();
        }
    }

    @Override
    public View getContentView() 
    {
        return contentView;
    }

    @Override
    public void destroy() 
    {
        try 
        {
            if (lifecycleReceiver != null) 
            {
                // The receiver is passed to its own unregister and then cleared, so a second
                // destroy skips this step.
                lifecycleReceiver.unregister(lifecycleReceiver);
                lifecycleReceiver = null;
            }
            // Runs only if unregistering did not throw; an exception skips the base teardown and
            // is only logged.
            super.destroy();
        }  
        catch (Exception e) 
        {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.format("    >> [FullscreenBannerContainer] destroy Failed: ", e));
        }
    }

    @Override
    public boolean isFullscreen2() 
    {
        return true;
    }

    // 不声明受检异常而重新抛出原异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T 
    {
        // The cast to T is unchecked, so the throwable is rethrown as the same object whatever its
        // checked type.
        throw (T) thrown;
    }
}
