/*
 * Wires a video banner's views into the base banner container. The layout is inflated through
 * initRootView, bindConfig shows or hides the close control, and bindVideoContext makes the video
 * frame forward clicks to the presenter. The getters hand the video frame, the label view and the
 * root view to the player code. For that reason videoContainer and adLabelView must be set before
 * bindVideoContext and getContainerLayout are used.
 */
package com.vallania.sdk.flow.components.video;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallania.sdk.flow.components.BannerContainerInitConfig;
import com.vallania.sdk.flow.components.BaseBannerContainer;
import com.vallania.sdk.flow.components.helper.ActivityHelper;
import com.vallania.sdk.flow.components.helper.AdClickHelper;

/**
 * The video banner: its layout with the player's frame and the ad label, in the app's banner
 * view. A click on the video goes to the ad, the close control closes the banner.
 */
public final class BannerVideoContainer extends BaseBannerContainer implements VideoContainer {
    public FrameLayout videoContainer;
    public ImageView adLabelView;
    public BannerContainerInitConfig initConfig;
    public LayerCallback videoContext;

    public void setContentLayout(int layoutId) {
        initRootView(layoutId);
    }

    /** The close control shows only where the unit's setting lets the viewer close the banner. */
    public void bindConfig(View rootView, BannerContainerInitConfig initConfig) {
        this.initConfig = initConfig;
        if (closeButton != null) {
            // A null config hides the control, just as showClose false does.
            closeButton.setVisibility(initConfig != null && initConfig.showClose ? View.VISIBLE : View.GONE);
            closeButton.setOnClickListener(view -> closeBanner());
        }
    }

    @Override
    public void bindVideoContext(LayerCallback videoContext) {
        this.videoContext = videoContext;
        if (videoContainer != null) {
            // The presenter is read from this.videoContext at click time, so a later
            // bindVideoContext redirects clicks. A frame that is still null when this runs gets no
            // listener.
            AdClickHelper.setClickListener(view -> {
                if (this.videoContext != null) {
                    VideoPlayPresenter presenter = this.videoContext.presenter;
                    // The forwarded click always carries the coordinates 0,0.
                    presenter.handleAdClick(new PlayerClickListener(presenter, 0.0F, 0.0F));
                }
            }, videoContainer);
        }
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public Activity getActivity() {
        // Gives null until the layout has been inflated into rootView.
        return rootView != null ? ActivityHelper.findActivity(rootView) : null;
    }

    @Override
    public View getAdView() {
        return rootView;
    }

    @Override
    public FrameLayout getContainerLayout() {
        return videoContainer;
    }

    @Override
    public View getTemplateView() {
        return adLabelView;
    }
}
