/*
 * Base for banner ad containers. initRootView inflates a layout from the application context and
 * looks up the logo, close button, "not interested" text and close-reason views by id; the show
 * and hide methods later toggle these views. closeBanner swaps the close-reason view for the
 * closed view and then notifies the registered BannerContainerCallback, while destroy detaches the
 * root view from its parent. The view fields stay null until initRootView has found them, and
 * every show method checks for null, so calling those methods early does nothing.
 */
package com.vallania.sdk.flow.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.callback.BitmapLoadCallback;

import lombok.SneakyThrows;

public abstract class BaseBannerContainer {

    /**
     * closeBanner calls onBannerClosed after the closed view is shown; requestApi is not called in
     * this class.
     */
    public interface BannerContainerCallback {
        public void onBannerClosed();

        public void requestApi(ApiCallConfig config, BitmapLoadCallback callback);
    }

    public View rootView;
    public ImageView closeButton;
    public TextView notInterestedText;
    public BannerContainerCallback callback;
    public View closeReasonView;
    public ImageView rightTopLogo;
    public View bannerClosedView;
    public View closeReasonBackView;

    @SneakyThrows
    public final void initRootView(int res) {
        try {
            Context context = AppContextHolder.getInstance().getContext();
            if (context == null) {
                throw new Exception("context is null");
            }
            // Inflated with no parent and not attached, so the caller must add rootView to a
            // container itself.
            rootView = LayoutInflater.from(context).inflate(res, null, false);
            if (rootView == null) {
                throw new Exception("rootView is null");
            }
            rightTopLogo = rootView.findViewById(R.id.banner_right_top_logo);
            closeButton = rootView.findViewById(R.id.banner_close);
            this.notInterestedText = this.rootView.findViewById(R.id.tv_close_not_interested);
            // Must run after rootView is set, because initCloseView does nothing while rootView is
            // null.
            initCloseView();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [BaseBannerContainer] initRootView Failed: ", e));
            throw e;
        }
    }

    public static void resetView(View view) {

    }

    /**
     * Removes rootView from its parent so the container can be dropped; a view that was never
     * inflated or never attached is left as is.
     */
    public final void destroy() {
        try {
            if (rootView != null) {
                ViewParent parent = rootView.getParent();
                if (parent != null && (parent instanceof ViewGroup)) {
                    ((ViewGroup) parent).removeView(rootView);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [BaseBannerContainer] destroy Failed: ", e));
        }
    }

    /**
     * Banner containers are never fullscreen, unlike BaseFullscreenContainer, whose isFullscreen
     * returns true.
     */
    public final boolean isFullscreen() {
        return false;
    }

    public final ImageView getCloseButton() {
        return closeButton;
    }

    public final void showCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public final void showCloseReasonView() {
        if (closeReasonView != null) {
            closeReasonView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The closed view is shown before the callback runs, so the owner sees the banner already in
     * its closed state. Exceptions from either step are logged, not thrown.
     */
    public final void closeBanner() {
        try {
            this.showClosedView();
            if (this.callback != null) {
                this.callback.onBannerClosed();
                return;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [BaseBannerContainer] onCloseBanner Failed: ", e));
        }
    }

    /**
     * findViewById returns null for ids that are absent from the inflated layout; the show methods
     * rely on those nulls being checked.
     */
    public final void initCloseView() {
        try {
            if (this.rootView != null) {
                this.bannerClosedView = this.rootView.findViewById(R.id.bannerClosedView);
                this.closeReasonView = this.rootView.findViewById(R.id.closeReasonView);
                this.closeReasonBackView = this.rootView.findViewById(R.id.iv_close_reason_back);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [BaseBannerContainer] initCloseView Failed: ", e));
        }
    }

    /**
     * Hides the close-reason panel and shows the closed view; a new BannerClickListener is
     * attached each time this runs.
     */
    public final void showClosedView() {
        if (this.closeReasonView != null) {
            this.closeReasonView.setVisibility(View.GONE);
        }
        if (this.bannerClosedView != null) {
            this.bannerClosedView.setVisibility(View.VISIBLE);
            this.bannerClosedView.setOnClickListener(new BannerClickListener());
        }
    }
}
